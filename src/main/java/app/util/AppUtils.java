/*
 * Static helpers for unit conversion, hashing, date formatting, file URIs, service checks,
 * keyboard control and toasts. Most methods stand alone, but the toast helpers share one static
 * field holding the last toast shown, so showToast can cancel it before showing the next. Failures
 * are mostly caught and sent to Logger, and the method then returns null, an empty string or the
 * current time instead of throwing.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.List;

@SuppressLint({"SimpleDateFormat", "InlinedApi", "DefaultLocale"})
public class AppUtils {

    // Last toast made by showToast, read by cancelToast so that a new toast replaces the previous
    // one instead of queuing behind it.
    private static Toast toast;
    /**
     * <p>This method converts dp unit to equivalent pixels, depending on device density.</p>
     *
     * @param context Context to get resources and device specific display metrics
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @return A int value to represent px equivalent to dp depending on device density
     */

    public static int dpToPx(Context context, int dp){
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension multiplies by the density and the cast truncates: 16 dp at density 2.625
        // gives 42.0, so 42, and 3 dp at 3.5 gives 10.5, so 10.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,displayMetrics);
        return px;
    }

    /**
     * Cancels a toast
     */
    private static void cancelToast() {

		// Does nothing before the first showToast; any exception from cancel is printed, not
		// rethrown.
		if (toast != null) try {
			toast.cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * <p>Convert a string to it's md5 value</p>
     * @param input The string that needs to be converted to md5
     * @return The converted md5 string
     */
    public static String md5(String input) {
        String res = "";
        // Empty input returns an empty string without hashing, while a null input throws a
        // NullPointerException here.
        if (input.equals(""))
            return res;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(input.getBytes());
            byte[] md5 = md.digest();
            // Two hex digits per digest byte, so the 16 MD5 bytes give a 32-character string.
            StringBuilder hexString = new StringBuilder(md5.length << 1);
            for (int i = 0; i < md5.length; i++) {
                // High nibble first, then low, each as a lowercase digit, so byte 0x0a becomes
                // "0a" and leading zeros are kept.
                hexString.append(Character.forDigit((md5[i] & 0xf0) >> 4, 16));
                hexString.append(Character.forDigit((md5[i] & 0x0f), 16));
            }
            res = hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Method to parse incoming date (as long) String to a more user-friendly display clock-time String
     *
     * @param incomingDate Incoming date String to be formatted
     */
    public static String formatDate(Object incomingDate, String outDateFormat) {
        long millis;
        try {
            // Accepts a Long or any object whose string form is a decimal number; null becomes
            // "null", which fails to parse.
            millis = Long.parseLong(String.valueOf(incomingDate));
        }
        catch (Exception e) {
            Logger.logException(e);
            // Any parse failure is logged and falls back to the current time.
            millis = System.currentTimeMillis();
        }
        // Uses the default locale and time zone; an invalid pattern throws
        // IllegalArgumentException, which is not caught.
        return new SimpleDateFormat(outDateFormat).format(millis);
    }

    /**
     * <p>
     *     Extract mime type from url
     * </p>
     *
     * @param url The url whose file extension gives the mime type
     * @return Returns mime type as String
     */

  	public static String getMimeType(String url)
    {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if(extension != null){
            // Returns null when no MIME type is registered for the extension.
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    public static Uri getFileUri(Context context, String path)
	{
	    if(context == null || path == null || path.isEmpty())
	    {
	        return  null;
        }

        Uri outputUri = null;
        try {
            // Before Android N a plain file URI is used; from N on, FileProvider supplies a
            // content URI instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            {
                outputUri = Uri.fromFile(new File(path));
            }
            else
            {
                // The authority is the package name plus ".provider" and must match a provider
                // declared in the manifest; a path outside that provider's configured roots makes
                // getUriForFile throw, and the catch leaves the result null.
                outputUri = androidx.core.content.FileProvider.getUriForFile(
                        context,
                        context.getApplicationContext()
                            .getPackageName() + ".provider",
                        new File(path));
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        return outputUri;
	}

    public static boolean isEmpty (List<?> list)
	{
		return (list == null || list.isEmpty());
	}
	/**
     * Check if service is running
     *
     * @param service The service to check
     */

    public static boolean isServiceRunning(Context context, Class<?>service) {

		// get service manager
		ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);

		// loop through all currently running services to see if the required service is running
		for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(
					Integer.MAX_VALUE)) {
            // Compares fully qualified class names, so a same-named class in another package does
            // not match; Integer.MAX_VALUE above keeps the service list from being capped.
            if (service.getName().equals(info.service.getClassName())) {

				Logger.
                        logDebug(info.service.getClassName() + " is running");

				return true;
			}
		}
        return false;
	}

    public static void toggleKeyboard(Activity activity, boolean isVisible) {
        InputMethodManager imm = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Without a focused view there is no window token to hide from, so both cases return
        // early.
        if (activity.getCurrentFocus() == null)
            return;

        if (isVisible)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                    InputMethodManager.HIDE_IMPLICIT_ONLY);

        else
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    0);
    }

    /**
     * Displays a toast with given message in the centre of the screen, shifted down
     *
     * @param resID The message to show
     */
    public static void showToast(Context context, int resID) {
        if (context == null)
            return;

        Toast newToast;
        cancelToast(); // make sure to cancel any toast to show latest

        try {
            newToast = Toast.makeText(
                    context,
                    resID,
                    Toast.LENGTH_SHORT);
            // Stored before show, so the next call can cancel this toast even if showing it fails.
            toast = newToast;
            // set gravity of toast and y offset in pixels
            newToast.setGravity(Gravity.CENTER, 0, 230);
            newToast.show();

        }
        catch (Exception e) {
            // Failures such as calling makeText from a thread without a Looper are logged, and no
            // toast appears.
            Logger.logException(e);
        }
    }
}

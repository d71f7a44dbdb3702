package app.lock;

public final class DrawableIds {
	public static final int firstId;
	public static final int secondId;
	public static final int thirdId;
	static {
		firstId = 2131230826;
		secondId = 2131230864;
		thirdId = 2131230903;
	}
}

package app.lock;

public final class DimenIds {
	public static final int firstId;
	public static final int secondId;
	public static final int thirdId;
	static {
		firstId = 2131165655;
		secondId = 2131165656;
		thirdId = 2131165657;
	}
}

package app.lock;

public final class ColorIds {
	public static final int firstId;
	public static final int secondId;
	public static final int thirdId;
	static {
		firstId = 2131099760;
		secondId = 2131099877;
		thirdId = 2131099901;
	}
}

package app.lock;

public final class LayoutIds {
	public static final int firstId;
	public static final int secondId;
	static {
		firstId = 2131492903;
		secondId = 2131492905;
	}
}

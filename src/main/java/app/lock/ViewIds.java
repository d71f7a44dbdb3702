package app.lock;

public final class ViewIds {
	public static final int firstId;
	public static final int secondId;
	public static final int thirdId;
	public static final int fourthId;
	static {
		firstId = 2131296502;
		secondId = 2131296669;
		thirdId = 2131296670;
		fourthId = 2131296832;
	}
}

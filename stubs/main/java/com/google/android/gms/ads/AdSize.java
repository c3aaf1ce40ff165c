// Stand-in for AdMob's AdSize: the two sizes the library asks for, in dp (-1 full width, -2 automatic height).
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize SMART_BANNER = new AdSize(-1, -2);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

	public final int width;
	public final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

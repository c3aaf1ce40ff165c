// Stand-in for the game's native side (not here): a Robolectric shadow of
// InAppManager.nativeUpdateGoldOrGemsOnPurchase that keeps each amount credited.
package game;

import com.common.InAppManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InAppManager.class)
public class ShadowNativeGame {

	public static final List<Integer> credited = new ArrayList<Integer>();

	@Implementation
	protected static void nativeUpdateGoldOrGemsOnPurchase(int amount) {
		credited.add(amount);
	}
}

/*
 * A Robolectric check of PayActivity's start with native graphics. After setup the content view
 * holds a vertical LinearLayout with no children, and the activity is still running once the check
 * has answered.
 */
package com.bx.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Part 002's PayActivity: layout main, then the update check, whose answer it takes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayActivityTest {

	@Test
	public void showsLayoutMainAndRunsTheUpdateCheck() {
		PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
		ViewGroup content = pay.findViewById(android.R.id.content);
		// The first child of the content frame is the root of the layout that was set.
		LinearLayout main = (LinearLayout) content.getChildAt(0);
		assertEquals(LinearLayout.VERTICAL, main.getOrientation());
		assertEquals(0, main.getChildCount());
		// The check's answer leaves the activity open; it does not finish it.
		assertFalse(pay.isFinishing());
	}
}

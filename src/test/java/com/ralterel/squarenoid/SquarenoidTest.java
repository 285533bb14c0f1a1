package com.ralterel.squarenoid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.ralterel.utilities.StaticMethods;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SquarenoidTest {

    @Test
    public void startsAndStops() {
        ActivityController<Squarenoid> controller = Robolectric.buildActivity(Squarenoid.class).setup();
        Squarenoid activity = controller.get();

        ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertFalse(StaticMethods.checkAdsRemoved());
        assertEquals("Congrats!", shadowOf(activity.alertDialog).getTitle());
        assertFalse(activity.alertDialog.isShowing());

        controller.newIntent(new Intent()).pause().stop().destroy();
        assertTrue(activity.isDestroyed());
    }
}

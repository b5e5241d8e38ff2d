/*
 * Checks that every layout the app declares inflates under the app theme, and that certain
 * drawable resources are the kind their users expect: tween animations, frame animations, or a
 * plain drawable with a width.
 */
package com.evnedor.pangbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ResourcesTest {
    /**
     * Wrapping the application in AppTheme lets theme attributes used by layouts and drawables
     * resolve as they would inside an activity.
     */
    private final Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyLayoutExistsAndInflates() throws Exception {
        List<String> failed = new ArrayList<String>();
        // Each public static field of the generated R.layout class is one layout id, so a new
        // layout is covered without touching this test.
        for (Field f : R.layout.class.getFields()) {
            int id = f.getInt(null);
            // Confirms the id resolves back to a resource entry of the same name.
            assertEquals(f.getName(), ctx.getResources().getResourceEntryName(id));
            try {
                // A throwaway parent supplies layout params while attachToRoot false keeps the
                // view detached.
                LayoutInflater.from(ctx).inflate(id, new FrameLayout(ctx), false);
            } catch (RuntimeException e) {
                // Failures are collected rather than thrown, so one run reports every broken
                // layout at once.
                failed.add(f.getName() + ": " + e);
            }
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }

    @Test
    public void animationsAndAnimationListsAreOfTheirKind() {
        // loadAnimation throws unless the resource is a tween animation.
        for (int id : new int[] { R.drawable.float_button_hide, R.drawable.float_button_show, R.drawable.share_animation })
            AnimationUtils.loadAnimation(ctx, id);
        for (int id : new int[] { R.drawable.progress_round, R.drawable.foot_icon_anim })
            assertTrue(((AnimationDrawable) ctx.getResources().getDrawable(id)).getNumberOfFrames() > 1);
        assertTrue(ctx.getResources().getDrawable(R.drawable.list_dianzan).getMinimumWidth() > 0);
    }
}

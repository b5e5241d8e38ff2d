/*
 * Walks the first-run guide. The start button shows only on the last page, and tapping it finishes
 * the guide and starts V2_MainActivity. A second launch skips the guide entirely.
 */
package com.evnedor.pangbo.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class LeadActivityTest {
    @Test
    public void theGuideLeadsToTheMainScreenAndIsShownOnce() {
        LeadActivity lead = Host.open(LeadActivity.class, new Intent());
        ViewPager pager = (ViewPager) lead.findViewById(R.id.viewpager);
        assertEquals(View.GONE, lead.findViewById(R.id.btnStart).getVisibility());
        // Jumping straight to the last page makes the start button visible.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        assertEquals(View.VISIBLE, lead.findViewById(R.id.btnStart).getVisibility());
        lead.findViewById(R.id.btnStart).performClick();
        assertTrue(lead.isFinishing());
        Intent next = Host.started();
        assertEquals("com.evnedor.pangbo.activity.ui_v2.V2_MainActivity", next.getComponent().getClassName());

        // The second launch finishes at once without inflating the pager, so the guide is
        // remembered across launches, and it still goes on to the main screen.
        LeadActivity again = Host.open(LeadActivity.class, new Intent());
        assertTrue(again.isFinishing());
        assertNull(again.findViewById(R.id.viewpager));
        next = Host.started();
        assertEquals("com.evnedor.pangbo.activity.ui_v2.V2_MainActivity", next.getComponent().getClassName());
    }
}

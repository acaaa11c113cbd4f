package com.valraria.tv.module.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valraria.tv.AppTest;
import com.valraria.tv.Base.AppConfig;
import com.valraria.tv.R;
import com.valraria.tv.module.main.activity.MainActivity;
import com.valraria.tv.module.start.activity.StartActivity;
import com.valraria.tv.module.start.activity.StartAggrementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    private StartActivity splash() throws InterruptedException {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        Thread.sleep(2700);
        idle();
        return splash;
    }

    @Test
    public void firstRunShowsAgreementThenAcceptOpensMain() throws Exception {
        StartActivity splash = splash();
        StartAggrementActivity agreement = next(StartAggrementActivity.class);
        assertTrue(splash.isFinishing()); // BACK on the agreement leaves no spent splash behind

        agreement.findViewById(R.id.start_agree_yes).performClick();
        assertEquals(1, AppConfig.getInstance(app).getWelcomeShowedVerNum());
        assertTrue(agreement.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void laterRunGoesStraightToMain() throws Exception {
        AppConfig.getInstance(app).setWelcomeShowed(1);
        StartActivity splash = splash();
        assertTrue(splash.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void splashClosedBeforeTheDelayOpensNothing() throws Exception {
        Robolectric.buildActivity(StartActivity.class).setup().pause().stop().destroy();
        Thread.sleep(2700);
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        StartActivity splash = splash();
        StartAggrementActivity agreement = next(StartAggrementActivity.class);
        agreement.findViewById(R.id.start_agree_no).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertTrue(agreement.isFinishing());
        assertEquals(0, AppConfig.getInstance(app).getWelcomeShowedVerNum());
    }
}

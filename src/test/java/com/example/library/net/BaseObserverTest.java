package com.example.library.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.library.bean.BaseEntry;
import com.example.library.eventbus.ErrorMessage;
import com.zensatia.purchaser.Backend;
import com.zensatia.purchaser.mine.bean.BalanceBean;
import com.zensatia.purchaser.mine.model.MineModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** BaseObserver's success and failure paths, through real model calls. */
@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /** Records what reaches the two handlers and the ErrorMessages posted meanwhile. */
    public static class Recorder<T> extends BaseObserver<T> {
        T reply;
        Exception error;
        final List<String> posted = new ArrayList<>();

        Recorder() {
            super(RuntimeEnvironment.getApplication());
            // Registering in the constructor catches ErrorMessages posted while the request runs.
            // EventBus accepts the registration because onErrorMessage is a @Subscribe method.
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onErrorMessage(ErrorMessage message) {
            posted.add(message.getErrorCode());
        }

        @Override
        protected void onSuccess(T t) {
            reply = t;
        }

        @Override
        protected void onError(Exception e) {
            error = e;
        }

        Recorder<T> await() throws InterruptedException {
            // Replies land on the main looper, so until keeps idling it and fails after five
            // seconds if neither handler has run. Unregistering afterwards keeps later events off
            // this recorder.
            Backend.until(() -> reply != null || error != null);
            EventBus.getDefault().unregister(this);
            return this;
        }
    }

    private static Recorder<BaseEntry<BalanceBean>> balance() throws InterruptedException {
        Recorder<BaseEntry<BalanceBean>> r = new Recorder<>();
        Map<String, Object> map = new HashMap<>();
        map.put("", "");
        MineModel.balance(map, r);
        return r.await();
    }

    @Test
    public void successAndUnreachableServer() throws Exception {
        Backend.start();

        // Success: the token travels with the request and the data arrive parsed.
        Backend.signIn();
        Recorder<BaseEntry<BalanceBean>> ok = balance();
        assertEquals(0, ok.reply.getStatus());
        assertEquals("50000", ok.reply.getData().getBalance());
        assertEquals("5000", ok.reply.getData().getIntegral());
        assertNull(ok.error);
        assertTrue(ok.posted.isEmpty());

        // Failure: the server is unreachable, so onError gets the exception and onSuccess nothing.
        Backend.server.stop();
        // Nulling the field stops the next Backend.start from stopping this server a second time.
        // The app's server setting still names the old url, so the request finds nothing listening
        // there.
        Backend.server = null;
        Recorder<BaseEntry<BalanceBean>> failed = balance();
        assertNull(failed.reply);
        assertTrue(String.valueOf(failed.error), failed.error instanceof IOException);
        assertTrue(failed.posted.isEmpty());
    }
}

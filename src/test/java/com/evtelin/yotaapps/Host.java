package com.evtelin.yotaapps;

import android.content.Context;
import android.os.Looper;

import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStub;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests and the start: runs the backend stand-in once per JVM and
 * points the app at it, and lets the main looper run while a request is under way.
 */
public final class Host {

    public static final BackendStub backend = BackendStub.start();

    static {
        System.setProperty("yota.api.url", backend.baseUrl());
    }

    private Host() {
    }

    /** Creates the providers that Robolectric leaves out of the manifest's application. */
    public static void providers() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        if (FirebaseApp.getApps(context).isEmpty()) {
            FirebaseApp.initializeApp(context);
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A new screen for a presenter; the backend stand-in is running once this returns. */
    public static View view() {
        return new View();
    }

    /** A screen as the presenters see it: keeps what they show, data and messages, in order. */
    public static class View implements CallBackView {
        public final List<Object> answers = new ArrayList<>();
        private int read;

        @Override
        public void showProgress() {
        }

        @Override
        public void showData(Object model) {
            answers.add(model);
        }

        @Override
        public void showMessage(BaseResponse<Object> response) {
            answers.add(response);
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void refreshData(Object model) {
            answers.add(model);
        }

        /** Waits for the next answer and returns it. */
        @SuppressWarnings("unchecked")
        public <T> T next() {
            await(() -> answers.size() > read);
            return (T) answers.get(read++);
        }
    }
}

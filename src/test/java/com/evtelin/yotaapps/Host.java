package com.evtelin.yotaapps;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.evtelin.yotaapps.api.ServiceFactory;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.fusedlocationsingleton.FusedLocationSingleton;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.view.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;

import com.evtelin.yotaapps.api.presenter.CallBackView;
import com.evtelin.yotaapps.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendStub;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part for the tests and the start: runs the backend stand-in once per JVM and
 * points the app at it, and lets the main looper run while a request is under way.
 */
public final class Host {

    public static final BackendStub backend = BackendStub.start();
    public static final String PASSWORD = "secret77";

    static {
        System.setProperty("yota.api.url", backend.baseUrl());
    }

    private Host() {
    }

    /** The members that member() registered; each gets the next phone number. */
    private static int members;

    /** The application of the current install; a test starts a new one. */
    private static Context installed;

    /**
     * Creates the providers that Robolectric leaves out of the manifest's application, and grants
     * the location permissions as the member would. On a test's new application it also clears
     * what a new process would not keep and Robolectric does: the broadcast manager's receivers
     * (earlier tests' home screens), the location singleton, ButterKnife's click debouncing and
     * the HTTP cache over the first test's removed directory.
     */
    public static void providers() {
        if (installed != RuntimeEnvironment.getApplication()) {
            installed = RuntimeEnvironment.getApplication();
            ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
            ReflectionHelpers.setStaticField(FusedLocationSingleton.class, "instance", null);
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            ReflectionHelpers.setStaticField(ServiceFactory.class, "cache", null);
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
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

    /**
     * A member who registered and activated the account through the app's presenters, with
     * PASSWORD; returns the registration's answer (id, token, name).
     */
    public static AuthModel register(String name, String email, String phone) {
        View view = view();
        LoginRegisterImplement presenter = new LoginRegisterImplement(view);
        presenter.onRegister(null, email, PASSWORD, name, phone, "ID", "", "1");
        AuthModel registered = view.next();
        presenter.onActiveByPhone(registered.getToken(), backend.lastOtp(registered.getId()));
        if (!view.<AuthModel>next().isBerhasil()) {
            throw new AssertionError("activation refused");
        }
        return registered;
    }

    /** A member registered and activated as register() does, with a phone number of its own. */
    public static AuthModel member(String name, String email) {
        return register(name, email, String.format("+628139%05d", ++members));
    }

    /** A text part of a multipart request, as the screens build it; none for null. */
    public static RequestBody part(Object value) {
        return value == null ? null : RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    /** Types the text into the field of a TextInputLayout. */
    public static void type(Activity activity, int inputLayoutId, String text) {
        ((TextInputLayout) activity.findViewById(inputLayoutId)).getEditText().setText(text);
    }

    /** The error that the TextInputLayout shows, as text; null when none. */
    public static String error(Activity activity, int inputLayoutId) {
        CharSequence error = ((TextInputLayout) activity.findViewById(inputLayoutId)).getError();
        return error == null ? null : error.toString();
    }

    /** The app's string resource. */
    public static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A pull to refresh on the SwipeRefreshLayout: its refresh listener runs, as after a finger's pull. */
    public static void pull(android.view.View swipeRefresh) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipeRefresh, "mListener")).onRefresh();
    }

    /** Opens the next screen that the activity started, as the system would; null when none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Logs in through LoginActivity as the member does; returns the screen it opens next. */
    public static Activity logIn(String email) {
        providers();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.emailTextInput, email);
        type(login, R.id.passwordTextInput, PASSWORD);
        login.findViewById(R.id.loginBT).performClick();
        await(login::isFinishing);
        return next(login);
    }

    /** Opens the activity that an intent names, as the system would. */
    public static Activity open(Intent intent) {
        return launch(intent).get();
    }

    /**
     * Opens the activity that an intent names, as the system would, and keeps its controller. As
     * on a device, its window is added and laid out in the same step as its resume, before any
     * answer to the requests that it sent is handled.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> launch(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
            Activity activity = screen.get();
            ReflectionHelpers.setField(Activity.class, activity, "mDecor", activity.getWindow().getDecorView());
            ReflectionHelpers.callInstanceMethod(Activity.class, activity, "makeVisible");
            ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getParent(), "doTraversal");
            screen.visible().topActivityResumed(true);
            shadowOf(Looper.getMainLooper()).idle();
            return screen;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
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

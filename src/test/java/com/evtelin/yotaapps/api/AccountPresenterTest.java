package com.evtelin.yotaapps.api;

import com.evtelin.yotaapps.Host;
import com.evtelin.yotaapps.api.impl.HomeImplement;
import com.evtelin.yotaapps.api.impl.LoginRegisterImplement;
import com.evtelin.yotaapps.model.AuthModel;
import com.evtelin.yotaapps.model.BaseResponse;
import com.evtelin.yotaapps.model.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The data layer as the account screens call it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {

    private final Host.View view = Host.view();
    private final LoginRegisterImplement login = new LoginRegisterImplement(view);

    private AuthModel register(String email, String phone) {
        login.onRegister(null, email, "secret77", "Rina Ayu", phone, "ID", "", "2");
        return view.next();
    }

    @Test
    public void registerActivateLogInAndReadProfile() {
        AuthModel registered = register("rina@example.com", "+62812000001");
        assertNotNull(registered.getToken());

        login.onLogin(null, "rina@example.com", "secret77", "");
        AuthModel inactive = view.next();
        assertFalse("not activated yet", inactive.isSuccess());

        login.onActiveByPhone(inactive.getToken(), Host.backend.lastOtp(registered.getId()));
        assertTrue(view.<AuthModel>next().isBerhasil());

        login.onLogin(null, "rina@example.com", "secret77", "");
        AuthModel session = view.next();
        assertTrue(session.isSuccess());
        assertEquals(registered.getId(), session.getId());

        new HomeImplement(view).getProfile(session.getToken(), "");
        UserModel profile = view.next();
        assertEquals("Rina Ayu", profile.getName());
        assertEquals("rina@example.com", profile.getEmail());
    }

    @Test
    public void wrongPasswordAndWrongCodeAreRefusedWithTheServersMessage() {
        AuthModel registered = register("dewi@example.com", "+62812000002");

        login.onActiveByPhone(registered.getToken(), "0000x");
        AuthModel badCode = view.next();
        assertFalse(badCode.isBerhasil());
        assertNotNull(badCode.getMessage());

        login.onLogin(null, "dewi@example.com", "wrong-password", "");
        BaseResponse<?> refused = view.next();
        assertEquals(404, refused.getCode());
        assertTrue(refused.getMsg(), refused.getMsg().toLowerCase().contains("password"));
    }
}

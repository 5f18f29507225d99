/*
 * Logs in through the app's own UserRepository and network stack against a local backend started
 * once for the class, then checks the session data the app keeps. All tests share that backend and
 * the app's SP store, so session state written by one test is still there for the next.
 */
package anda.travel.driver.data.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import anda.travel.driver.common.Application;
import anda.travel.driver.data.entity.DriverEntity;
import anda.travel.network.RequestError;
import anda.travel.network.RequestParams;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.SP;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import rx.Observable;

/**
 * Login through the app's UserRepository against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    private UserRepository userRepository;
    private SP sp;

    @BeforeClass
    public static void startBackend() throws IOException {
        Backend.start();
    }

    @AfterClass
    public static void stopBackend() {
        Backend.stop();
    }

    @Before
    public void setUp() {
        userRepository = Application.getAppComponent().userRepository();
        // The SP store the network layer reads its token from through
        // RetrofitRequestTool.getToken.
        sp = SP.getInstance(RuntimeEnvironment.getApplication());
    }

    private DriverEntity login(String mobile, String password) {
        return userRepository.reqLogin(new RequestParams.Builder()
                .putParam("mobile", mobile).putParam("password", password).build()).toBlocking().single();
    }

    /**
     * Returns the RequestError itself, so a test can check both the return code and the message.
     */
    private static RequestError refusal(Observable<?> request) {
        try {
            request.toBlocking().single();
        } catch (RequestError error) {
            return error;
        }
        fail("the request was not refused");
        return null;
    }

    @Test
    public void loginKeepsTheSessionForLaterRequests() {
        DriverEntity driver = login("13800000001", "123456");

        // The uuid is checked three ways: in the login response, in the repository's local state,
        // and in a fresh user-info request sent with the new session.
        assertEquals("d0001", driver.uuid);
        assertTrue(userRepository.isLogin());
        assertEquals("d0001", userRepository.getUserUuid());
        assertEquals("d0001", userRepository.getUserInfo().toBlocking().single().uuid);
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        RequestError error = refusal(userRepository.reqLogin(new RequestParams.Builder()
                .putParam("mobile", "13800000001").putParam("password", "000000").build()));

        // The return code and message come from the server's refusal unchanged.
        assertEquals(10001, error.getReturnCode());
        assertEquals("密码错误，请重新输入", error.getMsg());
    }

    @Test
    public void aNewLoginEndsTheEarlierSession() {
        login("13800000002", "654321");
        // The first token is saved and a second login issues a new one. The old token is then
        // written back, so the next request is sent with it.
        String earlierToken = RetrofitRequestTool.getToken(sp);
        login("13800000002", "654321");
        sp.put(RetrofitRequestTool.KEY_TOKEN, earlierToken);

        // The server rejects the earlier session's token with code 91002.
        assertEquals(91002, refusal(userRepository.getUserInfo()).getReturnCode());
    }

    @Test
    public void upgradeIsOfferedOnlyToAnOlderVersion() {
        // The backend offers version code 2, so asking with 1 returns it and asking with 2 is
        // refused with the server's message.
        assertEquals(2, userRepository.getUpgradeInfo("1").toBlocking().single().versionCode);
        assertEquals("当前已是最新版本", refusal(userRepository.getUpgradeInfo("2")).getMsg());
    }
}

/*
 * Calls several FMIServiceInterface endpoints synchronously through the service and the signIn
 * helper inherited from ScreenTestBase, and checks their replies. One test runs in order:
 * registration, repeated social logins, a profile update read back, then the two mock-test
 * endpoints. Later steps depend on the user registered in the first step.
 */
package com.example.encomplas.fmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.encomplas.fmi.model.LoginResponseModel;
import com.example.encomplas.fmi.model.MockTestModel;
import com.example.encomplas.fmi.model.ProfileResponseModel;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/** The calls of FMIServiceInterface that no screen makes yet. */
public class ApiCallsTest extends ScreenTestBase {

    @Test
    public void registrationSocialLoginsProfileAndMockTestsReachTheApi() throws Exception {
        assertTrue(service.registerUser("Ann", "Lee", "ann@example.com", "secret", "student").execute().body().isStatus());
        // A second registration with the same email but a different password must return status
        // false.
        assertFalse(service.registerUser("Ann", "Lee", "ann@example.com", "other", "student").execute().body().isStatus());

        LoginResponseModel facebook = service.facebookLogin("fay@example.com", "Fay Fox", "fb1", "student").execute().body();
        // The first name comes back as the first word of the full name passed to the call.
        assertEquals("Fay", facebook.getFirst_name());
        // Logging in twice with the same social id must return the same user id.
        assertEquals(facebook.getId(), service.facebookLogin("fay@example.com", "Fay Fox", "fb1", "student").execute().body().getId());
        assertEquals("Gus", service.googleLogin("gus@example.com", "Gus Gray", "g1", "student").execute().body().getFirst_name());
        // The twitter call takes first and last name as separate arguments, unlike the facebook
        // and google calls.
        assertEquals("Tia", service.twitterLogin("Tia", "Teal", "tw1", "student").execute().body().getFirst_name());

        // Uses the account registered above, and its returned id keys the profile and mock-test
        // calls.
        String user = signIn("ann@example.com", "student");
        Map<String, String> profile = new HashMap<>();
        profile.put("userid", user);
        profile.put("contact_number", "01632 960000");
        assertTrue(service.updateUserProfile(profile).execute().isSuccessful());
        ProfileResponseModel fetched = service.getUserProfile(user).execute().body();
        assertEquals("01632 960000", fetched.getContact_number());
        // The update changed only the contact number, so the first name from registration must
        // still be there.
        assertEquals("Ann", fetched.getFirst_name());

        // This endpoint's body is read as a raw string and only checked to contain true.
        assertTrue(service.saveMockTest(new MockTestModel(user, "43", null)).execute().body().string().contains("true"));
        assertTrue(service.uploadMockTestPDDF(new MockTestModel(user, null, "JVBERi0xLjQK")).execute().body().isStatus());
    }
}

/*
 * Runs the vote API end to end through the app's ApiService client. A user first fetches a
 * one-time string with getCommonString, signed over the user id, and then votes with
 * voteForTeamVideo, signed over the team id followed by that string. Both signatures are
 * EncryptUtils.encrypt over the text plus the hashTable entry at INDEX. The tests check which
 * votes are counted and which messages come back for refused requests.
 */
package com.valletix.sports.vote;

import com.valletix.sports.AppRunner;
import com.valletix.sports.AppTestRunner;
import com.valletix.sports.activity.MainActivity;
import com.valletix.sports.api.ApiService;
import com.valletix.sports.bean.CheckVerificatonBean;
import com.valletix.sports.bean.VoteBean;
import com.valletix.sports.utils.EncryptUtils;
import com.valletix.sports.utils.RetrofitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The vote's rules as the app's own calls meet them (ApiService, signed as the vote screens sign). */
@RunWith(AppTestRunner.class)
public class VoteRulesTest extends AppRunner {
    /**
     * Key index sent with every request and used to pick the hashTable entry; a signature made
     * with another entry, as in the INDEX + 1 case, is refused.
     */
    private static final int INDEX = 7;
    private ApiService api;

    @Before
    public void createApi() {
        api = RetrofitProvider.getRetrofit().create(ApiService.class);
    }

    private String oneTime(String userId) throws Exception {
        // Fails the test at once with the server's message when the request is refused, so callers
        // only ever get a usable string.
        CheckVerificatonBean answer = api.getCommonString(userId, 2, INDEX, sign(userId)).execute().body();
        assertTrue(answer.getMessage(), answer.isSuccess());
        return answer.getResult();
    }

    private static String sign(String text) {
        return EncryptUtils.encrypt(text + MainActivity.hashTable[INDEX]);
    }

    private VoteBean vote(int teamId, String userId, String secret) throws Exception {
        // The body is returned unchecked so that tests can also assert on refusals.
        return api.voteForTeamVideo(teamId, "", userId, INDEX, secret).execute().body();
    }

    @Test
    public void aVoteNeedsAFreshOneTimeStringSignedForThatTeam() throws Exception {
        String user = "1004";
        // A signature over a different user id than the one sent makes the request fail.
        assertFalse(api.getCommonString(user, 2, INDEX, sign("1001")).execute().body().isSuccess());

        String once = oneTime(user);
        // The signed text names team 1 but the request names team 2, so the vote is refused; the
        // signature binds the team.
        VoteBean otherTeam = vote(2, user, sign("1" + once));
        assertFalse(otherTeam.isSuccess());
        assertEquals("签名错误", otherTeam.getMessage());
        assertFalse(vote(1, user, EncryptUtils.encrypt("1" + once + MainActivity.hashTable[INDEX + 1])).isSuccess());

        VoteBean counted = vote(1, user, sign("1" + once));
        assertTrue(counted.getMessage(), counted.isSuccess());
        assertEquals("1", counted.getResult().getVoteSuccess());
        assertEquals("/upload/adv/vote1.jpg", counted.getResult().getAdvInfo().getPicturePath());
        // The string is used up: the same signed request again is refused.
        assertEquals("签名错误", vote(1, user, sign("1" + once)).getMessage());
    }

    @Test
    public void teamsUnderReviewOrUnknownTakeNoVotes() throws Exception {
        String user = "1004";
        VoteBean review = vote(3, user, sign("3" + oneTime(user)));
        assertFalse(review.isSuccess());
        assertEquals("该队伍暂不能投票", review.getMessage());
        VoteBean unknown = vote(99, user, sign("99" + oneTime(user)));
        assertFalse(unknown.isSuccess());
        assertEquals("队伍不存在", unknown.getMessage());
        // A vote whose signed text holds no one-time string is refused.
        assertFalse(api.voteForTeamVideo(1, "", "9999", INDEX, sign("1")).execute().body().isSuccess());
    }
}

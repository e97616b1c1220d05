/*
 * Drives SpecialErrorRetryProcessor through a fake StreamLineRepo that answers at once with a set
 * code. A recording RetryCallback logs exhausted and fetched events. The tests show three things:
 * failing queries stop after five tries, an accepted line stops retrying at once, and custom
 * retries have their own limit that resetRetryCount restores.
 */
package tv.athena.live.streamaudience.audience.play.cdn;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import tv.athena.live.streamaudience.audience.streamline.StreamLineRepo;
import tv.athena.live.streamaudience.model.StreamInfo;
import tv.athena.live.streamaudience.model.StreamLineInfo;

public class SpecialErrorRetryProcessorTest {
    /**
     * Counts how many times the fake repo was asked for line info.
     */
    private int queries;
    /**
     * The code the fake repo reports; 0 leads to the fetched callback, 500 leads to further
     * queries.
     */
    private int answerCode;
    private final List<String> events = new ArrayList<>();
    /**
     * What onRetryLineInfoFetched returns; true makes the processor stop querying.
     */
    private boolean accept;

    /**
     * Completes synchronously inside the query, so a whole retry sequence has finished by the time
     * retryBecauseOfError returns.
     */
    private final StreamLineRepo repo = (streamInfo, lineType, flag, completion, flag2) -> {
        queries++;
        completion.onComplete(answerCode, "msg", new StreamLineInfo());
    };

    private SpecialErrorRetryProcessor processor() {
        SpecialErrorRetryProcessor p = new SpecialErrorRetryProcessor(repo);
        p.setRetryCallback(new SpecialErrorRetryProcessor.RetryCallback() {
            @Override
            public void onRetryExhausted(int code) {
                events.add("exhausted:" + code);
            }

            @Override
            public boolean onRetryLineInfoFetched(int code, int reason, StreamInfo streamInfo, StreamLineInfo info) {
                events.add("fetched:" + code + ":" + reason);
                return accept;
            }
        });
        // Each test starts from a zeroed retry count.
        p.resetRetryCount();
        return p;
    }

    @Before
    public void setUp() {
        queries = 0;
        events.clear();
    }

    @Test
    public void failingServerIsAskedFiveTimesThenRetriesAreExhausted() {
        answerCode = 500;
        // With 500 answers, five queries are made. Exhaustion reports the original error code 403,
        // not the server's 500.
        processor().retryBecauseOfError(403, new StreamInfo(), 1);
        assertEquals(5, queries);
        assertEquals(List.of("exhausted:403"), events);
    }

    @Test
    public void acceptedLineStopsAfterOneQueryWithTheReasonPassedOn() {
        answerCode = 0;
        accept = true;
        // Code 0 reaches onRetryLineInfoFetched with the repo's code 0 and the triggering error
        // 1005 as the reason. Accepting it ends the retries after one query.
        processor().retryBecauseOfError(1005, new StreamInfo(), 3);
        assertEquals(1, queries);
        assertEquals(List.of("fetched:0:1005"), events);
    }

    @Test
    public void customRetriesStopAfterFive() {
        SpecialErrorRetryProcessor p = processor();
        int[] runs = {0};
        // Seven custom retries are requested but only five run. After resetRetryCount one more
        // runs, making six.
        for (int i = 0; i < 7; i++) {
            p.retryBecauseOfCustom(1, () -> {
                runs[0]++;
                return kotlin.Unit.INSTANCE;
            });
        }
        assertEquals(5, runs[0]);
        p.resetRetryCount();
        p.retryBecauseOfCustom(1, () -> {
            runs[0]++;
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(6, runs[0]);
    }
}

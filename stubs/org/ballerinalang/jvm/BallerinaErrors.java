// Stand-in for the runtime these record classes are generated for: only what they call.
package org.ballerinalang.jvm;

import java.util.concurrent.CancellationException;

public class BallerinaErrors {

    /**
     * The error that an initializer throws when its strand was cancelled.
     */
    public static RuntimeException createCancelledFutureError() {
        return new CancellationException("the strand was cancelled");
    }
}

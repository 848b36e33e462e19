// Stand-in for the runtime these record classes are generated for: only what they call.
package org.ballerinalang.jvm.scheduling;

/**
 * A strand's cancel flag and its stack of saved frames; resumeIndex is the count of frames held.
 */
public class Strand {
    public boolean cancel;
    public int resumeIndex;
    public Object[] frames = new Object[100];
}

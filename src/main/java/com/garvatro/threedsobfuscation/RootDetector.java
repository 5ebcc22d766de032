/*
 * Tests the device for signs of root access with three independent probes: build tags, known file
 * paths and a command run in a child process. isAllowed combines them and returns true when any
 * probe finds something. Each call repeats the probes, and nothing is cached.
 */
package com.garvatro.threedsobfuscation;

import android.os.Build;

import com.garvatro.threeds.Application;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RootDetector implements ThreeDSFeature {
    public final boolean hasTestBuildTags() {
        String str = Build.TAGS;
        // A null Build.TAGS counts as no match instead of throwing.
        return str != null && str.contains(Application.IdcilIvg(""));
    }

    public final boolean hasSuBinary() {
        boolean found = false;
        Process process = null;
        try {
            // Runs a two-element command; any output line at all counts as a hit, whatever its
            // content.
            process = Runtime.getRuntime().exec(new String[]{Application.IdcilIvg(""), Application.IdcilIvg("")});
            if (new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null) {
                found = true;
            }
        } catch (Throwable e) {
            // If starting the process failed there is nothing to clean up, so the method returns
            // false; a failure after the start still falls through to destroy.
            if (process == null) {
                return found;
            }
        }
        // Destroys the child process on both the success path and a late failure so it does not
        // outlive the check.
        process.destroy();
        return found;
    }

    public final boolean hasRootFiles() {
        // Ten fixed paths, checked in order; the first that exists ends the search with true.
        List paths = CollectionsKt.listOf(new String[]{Application.IdcilIvg(""), Application.IdcilIvg(""), Application.IdcilIvg(""), Application.IdcilIvg(""), Application.IdcilIvg(""), Application.IdcilIvg(""), Application.IdcilIvg(""), Application.IdcilIvg(""), Application.IdcilIvg(""), Application.IdcilIvg("")});
        if ((paths instanceof Collection) && paths.isEmpty()) {
            return false;
        }
        Iterator it = paths.iterator();
        while (it.hasNext()) {
            if (new File((String) it.next()).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isAllowed() {
        // Short-circuits left to right, so the file checks run only when the tags miss, and the
        // child process starts only when both earlier probes miss.
        return hasTestBuildTags() || hasRootFiles() || hasSuBinary();
    }
}

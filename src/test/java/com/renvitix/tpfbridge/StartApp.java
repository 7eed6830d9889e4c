/*
 * Runs MainActivity by hand from standard input, inside the same Robolectric setup the tests use.
 * main runs the single play test through JUnitCore, prints each failure's trace and exits with 0
 * on success or 1 otherwise. play reads commands until end of input or until the process shadow
 * records a kill. For each command it invokes the matching public method by reflection, prints any
 * return value, then runs the looper until Unity has been quiet for a second.
 */
package com.renvitix.tpfbridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start command (see README): the app starts as in the tests, then this plays Unity's part,
 * calling MainActivity's public methods as read one a line from standard input, e.g.
 * {@code loadAd 5 {"AdId":"r1"}}. Surefire does not run it.
 */
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // The installer's part: an installed debug build is signed with a debug certificate.
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // The path is relative, so the command must run from the directory that holds stubs.
        info.signatures = new Signature[]{new Signature(Files.readAllBytes(Paths.get("stubs", "debug-signing.cer")))};
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // Splits at the first space only, so loadAd 5 {"AdId":"r1"} gives the method loadAd
            // and the rest 5 {"AdId":"r1"}, and JSON containing spaces stays whole.
            String[] parts = line.split(" ", 2);
            String rest = parts.length > 1 ? parts[1].trim() : "";
            Method method = find(parts[0]);
            if (method == null) {
                System.out.println("> " + line + ": MainActivity has no such method");
                continue;
            }
            System.out.println("> " + line);
            Object returned;
            // Methods without parameters ignore the rest of the line, and one-parameter methods
            // get all of it as a string. Any other method gets an int and then a string, so 5
            // becomes the int and the JSON the string; a non-number there throws
            // NumberFormatException.
            if (method.getParameterCount() == 0) {
                returned = method.invoke(activity);
            } else if (method.getParameterCount() == 1) {
                returned = method.invoke(activity, rest);
            } else {
                String[] typeAndParams = rest.split(" ", 2);
                returned = method.invoke(activity, Integer.parseInt(typeAndParams[0]),
                        typeAndParams.length > 1 ? typeAndParams[1] : "");
            }
            if (method.getReturnType() != void.class) {
                System.out.println("< " + returned);
            }
            runUntilQuiet();
            // Stops once the process shadow records a kill, as exit causes.
            if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
                System.out.println("MainActivity finished: " + activity.isFinishing() + "; the process ended");
                return;
            }
        }
    }

    /**
     * Returns the first public method with that name declared on MainActivity itself; with
     * overloads, which one comes first depends on getDeclaredMethods' order, which is unspecified.
     */
    private static Method find(String name) {
        for (Method method : MainActivity.class.getDeclaredMethods()) {
            if (method.getName().equals(name) && java.lang.reflect.Modifier.isPublic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }

    /** Runs the main looper (its clock too) until no message has reached Unity for a second. */
    private static void runUntilQuiet() throws InterruptedException {
        int seen = UnityPlayer.sentMessages().size();
        long quietSince = System.currentTimeMillis();
        // Each round moves the looper clock by 100 ms and waits 20 ms of real time for background
        // threads; any new message restarts the one-second wait.
        while (System.currentTimeMillis() - quietSince < 1000) {
            advance(100);
            Thread.sleep(20);
            int now = UnityPlayer.sentMessages().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            }
        }
    }
}

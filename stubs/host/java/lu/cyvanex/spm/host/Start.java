// Host harness (not the app's code): the start command. Runs the program in Robolectric from its manifest
// (the real SPMApplication, then the MAIN/LAUNCHER activity) with the back-end stand-in, plays the steps
// of -Dsteps, prints what the screen shows after the start and after each step, and writes the screen as
// a PNG (spm.out.dir/start-screen.png) and the transcript (spm.out.dir/start.txt) at the end.
//   mvn -B -q test -Dtest=Start -Dsteps='type:<id>=<text>;click:<id or text>;pick:<id>=<position or text>;back;wait[:seconds]'
// Not a test of the suite (surefire's default patterns do not match the name).
package lu.cyvanex.spm.host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = HostShadowActivity.class, qualifiers = "w360dp-h740dp-xhdpi")
public class Start {

  @Test
  public void start() throws Exception {
    File outDir = new File(System.getProperty("spm.out.dir", "target"));
    File png = new File(outDir, "start-screen.png");
    png.delete();
    Host host = Host.install();
    Throwable failure = null;
    try {
      host.startBackend();
      host.say("=== start");
      host.launch();
      host.say(host.describe());
      int n = 0;
      for (String step : Host.parseSteps(System.getProperty("steps", ""))) {
        host.say("=== step " + (++n) + ": " + step);
        host.run(step);
        host.say(host.describe());
      }
    } catch (Throwable t) {
      failure = t;
      host.say("=== stopped: " + t);
      for (Throwable c = t; c != null; c = c.getCause()) {
        if (c != t) host.say("caused by: " + c);
        for (StackTraceElement e : c.getStackTrace()) host.say("    at " + e);
      }
      try {
        host.say(host.describe());
      } catch (RuntimeException e) {
        host.say("(screen not readable: " + e + ")");
      }
    } finally {
      host.say(host.screenshot(png) == null ? "(no screen to capture)" : "screen: " + png.getPath());
      host.tearDown();
      Files.write(new File(outDir, "start.txt").toPath(), host.transcript().getBytes(StandardCharsets.UTF_8));
    }
    if (failure instanceof Exception) throw (Exception) failure;
    if (failure instanceof Error) throw (Error) failure;
  }
}

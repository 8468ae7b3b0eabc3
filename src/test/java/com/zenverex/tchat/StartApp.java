package com.zenverex.tchat;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the program under Robolectric against the server stand-in,
 * answering from -Ddata (default src/test/resources/server). A user's input comes from the file
 * -Dsteps, a step a line: "type <id or text> <text>", "click <id or text>", "swipe <pager id>", "pick <image file>" (the gallery's answer),
 * "locate <latitude> <longitude> <city> <city code> <area code>" (the device's location fix), "back". After the
 * start and after each step it prints the screen and writes a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host(new File(System.getProperty("data", "src/test/resources/server")));
        host.launch();
        show(host, 0, "start");
        String steps = System.getProperty("steps");
        if (steps != null) {
            int n = 0;
            for (String line : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8)) {
                String[] step = line.trim().split(" ", 3);
                if (step[0].equals("type")) {
                    host.type(step[1], step[2]);
                } else if (step[0].equals("click")) {
                    host.click(line.trim().substring(6));
                } else if (step[0].equals("pick")) {
                    host.pick(new File(step[1]));
                } else if (step[0].equals("locate")) {
                    String[] fix = step[2].split(" ");
                    host.locate(Double.parseDouble(step[1]), Double.parseDouble(fix[0]), fix[1], fix[2], fix[3]);
                } else if (step[0].equals("swipe")) {
                    host.swipe(step[1]);
                } else if (step[0].equals("back")) {
                    host.back();
                } else {
                    continue;
                }
                show(host, ++n, line.trim());
            }
        }
        host.close();
    }

    private void show(Host host, int n, String step) throws Exception {
        System.out.println("== " + step + " -> " + host.describe());
        host.screenshot(new File("target/screens/" + n + "-" + host.current().getClass().getSimpleName() + ".png"));
    }
}

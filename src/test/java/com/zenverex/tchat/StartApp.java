package com.zenverex.tchat;

import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the program under Robolectric against the server stand-in,
 * answering from -Ddata (default src/test/resources/server). A user's input comes from the file
 * -Dsteps, a step a line, as the README lists them. After the start and after each step it prints the screen,
 * with the intents the app handed to other apps meanwhile, and writes a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host(new File(System.getProperty("data", "src/test/resources/server")));
        String steps = System.getProperty("steps");
        List<String> lines = steps != null ? Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8) : List.of();
        // The device may know its position, and the user's refusals, before the app starts.
        int first = 0;
        // Leading locate and deny lines run before launch, so the app starts already knowing them.
        while (first < lines.size() && (lines.get(first).startsWith("locate ") || lines.get(first).startsWith("deny "))) {
            step(host, lines.get(first++).trim());
        }
        host.launch();
        show(host, 0, "start");
        int n = 0;
        for (String line : lines.subList(first, lines.size())) {
            // An unknown verb, such as a blank line, returns false. It prints nothing and does not
            // advance the screen count.
            if (step(host, line.trim())) {
                show(host, ++n, line.trim());
            }
        }
        host.close();
    }

    private boolean step(Host host, String line) throws Exception {
        // A limit of 3 keeps spaces in the last part. "type id some text" types "some text".
        String[] step = line.split(" ", 3);
        String rest = line.substring(step[0].length()).trim();
        switch (step[0]) {
            // With no text given, the field is typed empty.
            case "type" -> host.type(step[1], step.length > 2 ? step[2] : "");
            case "click" -> host.click(rest);
            case "row" -> host.row(step[1], Integer.parseInt(step[2]));
            case "longpress" -> host.longPress(step[1], Integer.parseInt(step[2]));
            case "swipe" -> host.swipe(rest);
            case "set" -> host.set(step[1], step[2]);
            case "wheels" -> host.wheels(rest.split(" "));
            case "refresh" -> host.refresh(step[1]);
            case "more" -> host.more(step[1]);
            case "enter" -> host.enter(step[1]);
            case "message" -> host.message(step[1], null, step[2]);
            case "teammessage" -> {
                // The team id comes first, then the sender and the text.
                String[] from = step[2].split(" ", 2);
                host.message(from[0], step[1], from[1]);
            }
            case "pick" -> host.pick(new File(step[1]));
            case "locate" -> {
                String[] fix = rest.split(" ");
                // The sixth field is optional and passes null when absent.
                host.locate(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), fix[2], fix[3], fix[4], fix.length > 5 ? fix[5] : null);
            }
            case "deny" -> host.deny(step[1]);
            case "launch" -> host.launch();
            case "marker" -> host.marker(Integer.parseInt(step[1]));
            case "back" -> host.back();
            default -> {
                return false;
            }
        }
        return true;
    }

    private void show(Host host, int n, String step) throws Exception {
        StringBuilder handed = new StringBuilder();
        for (Intent intent : host.handed) {
            handed.append(" handed to another app: ").append(intent.getAction()).append(' ').append(intent.getDataString());
        }
        // Clearing means each print lists only the intents handed during its own step.
        host.handed.clear();
        System.out.println("== " + step + " -> " + host.describe() + handed);
        // Screens are named by step number and activity, e.g. "0-SplashActivity.png" for the
        // start.
        host.screenshot(new File("target/screens/" + n + "-" + host.current().getClass().getSimpleName() + ".png"));
    }
}

package com.zenverex.tchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.MapView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.xg.xroot.widget.picker.WheelView;
import com.zenverex.tchat.net.RetrofitFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's part of a run under Robolectric: starts the server stand-in and points the app at
 * it, gives the device its position and places (AMapShadows), launches the manifest's launcher activity with the
 * permissions a user would allow and answers the app's requests for the others, runs the main looper through the
 * app's delays, follows each activity the app starts and finishes, keeps the intents it hands to other apps, and
 * shows what is on screen.
 */
public class Host {

    /**
     * One started activity, with the intent that started it and its request code. A negative
     * request code, as a launch has, means no result goes back when it finishes.
     */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    public final AppServer server;
    /** The last request the app made of another app (a gallery), which this device has none of. */
    private ShadowActivity.IntentForResult asked;
    /** The intents the app has handed to other apps (a dialler, the system's settings), in order. */
    public final List<Intent> handed = new ArrayList<>();
    /** The permissions the user refuses for good. */
    private final Set<String> denied = new HashSet<>();
    /**
     * Started screens, with the one in front at the head; those beneath it are paused.
     */
    private final Deque<Screen> screens = new ArrayDeque<>();

    /** The app's calls in flight on RxJava's schedulers, the server's answers among them. */
    private static final AtomicInteger working = new AtomicInteger();

    static {
        // Every task the app hands to an RxJava scheduler is counted while it runs, so settle
        // waits for server calls on other threads. The count drops in finally, so a task that
        // throws still lets settle go quiet. The hook and the count are static, as RxJavaPlugins
        // holds one handler for the whole run.
        RxJavaPlugins.setScheduleHandler(run -> {
            working.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    working.decrementAndGet();
                }
            };
        });
    }

    public Host(File dataDir) throws IOException {
        AMapShadows.reset(dataDir);
        server = new AppServer(dataDir);
        // Set before any activity starts, so the app's requests reach the server started here.
        RetrofitFactory.baseUrl = server.start();
    }

    /** The user will refuse the permission for good when the app asks for it. */
    public void deny(String permission) {
        // Takes effect at the next launch, which grants everything else; nothing here revokes a
        // permission already granted.
        denied.add(permission);
    }

    /** Opens the app from the launcher, its screens still open closed first; stored data stays. */
    public Activity launch() throws Exception {
        closeScreens();
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Grants each permission the manifest asks for, except the denied ones, before the first
        // screen can check them.
        for (String permission : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (!denied.contains(permission)) {
                shadowOf(app).grantPermissions(permission);
            }
        }
        Intent intent = pm.getLaunchIntentForPackage(app.getPackageName());
        return start(intent, -1);
    }

    /** Starts an activity as the system would for the app's intent, then runs the app until it is quiet. */
    public Activity start(Intent intent, int requestCode) throws Exception {
        // The screen in front pauses before another shows, as on a device.
        if (!screens.isEmpty()) {
            screens.peek().controller.pause();
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // singleTask, and CLEAR_TOP with SINGLE_TOP, bring a screen already there to the front with the intent.
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        boolean singleTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean clearTop = singleTask || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = singleTask || mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        Screen there = null;
        // The deque iterates from the front, so the nearest screen of the class is taken; one
        // already finishing is passed over.
        for (Screen screen : screens) {
            if (there == null && screen.controller.get().getClass() == cls && !screen.controller.get().isFinishing()) {
                there = screen;
            }
        }
        // Reused when the mode or flags clear the top, or when it is single-top and the screen is
        // already in front.
        if (there != null && (clearTop || singleTop && there == screens.peek())) {
            while (screens.peek() != there) {
                screens.pop().controller.pause().stop().destroy();
            }
            // Single-top keeps the instance and hands it the intent. CLEAR_TOP alone ends that
            // instance too, and a fresh one is built in its place.
            if (singleTop) {
                there.controller.newIntent(intent).resume();
                settle();
                return current();
            }
            screens.pop().controller.pause().stop().destroy();
        }
        screens.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
        settle();
        return current();
    }

    /** Closes every screen, as the system does when the app's task ends. */
    public void close() throws IOException {
        closeScreens();
        server.stop();
    }

    private void closeScreens() {
        while (!screens.isEmpty()) {
            screens.pop().controller.pause().stop().destroy();
        }
    }

    public Activity current() {
        return screens.isEmpty() ? null : screens.peek().controller.get();
    }

    /** Runs the main looper, the app's short delays and its server calls until nothing more happens. */
    public void settle() throws Exception {
        Looper main = Looper.getMainLooper();
        // Only delays due within 3 s of the looper's clock are run, so longer timers stay pending,
        // and 30 s of real time stop a loop that never goes quiet. Example: at a looper time of
        // 1000 ms, a task due at 2500 is reached by advancing 1500 ms, while one due at 5000 is
        // left.
        long until = SystemClock.uptimeMillis() + 3000;
        long deadline = System.currentTimeMillis() + 30000;
        // Quiet means three passes in a row with nothing moved, since a background call may post
        // its answer just after one idle pass.
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < deadline; ) {
            shadowOf(main).idle();
            frame();
            boolean moved = follow();
            long next = shadowOf(main).getNextScheduledTaskTime().toMillis();
            // Zero means nothing is queued; Math.max keeps a task already due from getting a
            // negative wait.
            if (next > 0 && next <= until) {
                shadowOf(main).idleFor(Duration.ofMillis(Math.max(0, next - SystemClock.uptimeMillis())));
                moved = true;
            }
            if (working.get() > 0) {
                // Real time for background threads to get on; the pass still counts as moved.
                Thread.sleep(10);
                moved = true;
            }
            quiet = moved ? 0 : quiet + 1;
        }
    }

    /** Draws the screen in front as the system's next frame would, which moves its scrolls and pagers along. */
    private void frame() {
        if (current() != null) {
            // A 1×1 bitmap is enough: only the draw pass is wanted, for the views' pending
            // scrolls, not the pixels.
            current().getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    private boolean follow() throws Exception {
        Activity top = current();
        if (top == null) {
            return false;
        }
        // A screen beneath the top that finishes goes at once, as the system destroys it.
        for (Iterator<Screen> it = screens.iterator(); it.hasNext(); ) {
            Screen screen = it.next();
            if (screen.controller.get() != top && screen.controller.get().isFinishing()) {
                it.remove();
                screen.controller.stop().destroy();
            }
        }
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult();
        }
        // The system's question for permissions pauses the screen, and the user's answers come back to it.
        if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
            // Each answer is whatever checkSelfPermission says now, so denied permissions come
            // back refused and granted ones allowed.
            ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = top.checkSelfPermission(request.requestedPermissions[i]);
            }
            screens.peek().controller.pause();
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            screens.peek().controller.resume();
            return true;
        }
        // An implicit intent is resolved against the installed activities; if it resolves, it is
        // started as a screen.
        if (next != null && next.intent.getComponent() == null) {
            next.intent.setComponent(next.intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
        }
        if (next != null && next.intent.getComponent() != null) {
            start(next.intent, next.requestCode);
            return true;
        }
        // An intent that resolves to nothing is kept as handed to another app, and pick() answers
        // the last of them.
        if (next != null) {
            asked = next;
            handed.add(next.intent);
        }
        if (top.isFinishing()) {
            Screen done = screens.pop();
            done.controller.pause().stop().destroy();
            if (!screens.isEmpty()) {
                // Only a screen started for a result passes it back, against the intent that
                // started it.
                if (done.requestCode >= 0) {
                    shadowOf(current()).receiveResult(done.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
                }
                screens.peek().controller.resume();
            }
            return true;
        }
        return false;
    }

    /** The dialog in front, if one shows. */
    public Dialog dialog() {
        // Only the latest dialog is looked at; an older one still showing under a dismissed one is
        // not found.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The popup in front, if one shows. */
    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private View root() {
        if (popup() != null) {
            return popup().getContentView();
        }
        return dialog() != null ? dialog().getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** A view of the screen in front, by its id name (ay_login_phone_et) or its text. */
    public View find(String name) {
        // An id of 0 means the name is no id of the app, so it is looked for as a text instead. An
        // id not in the popup or dialog may still be on the screen behind it.
        int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.zenverex.tchat");
        View view = id != 0 ? root().findViewById(id) : null;
        if (view == null && id != 0) {
            view = current().getWindow().getDecorView().findViewById(id);
        }
        if (view == null) {
            view = findText(root(), name, true);
        }
        // Falls back to a text anywhere, even scrolled off, when none shows within the screen.
        return view != null ? view : findText(root(), name, false);
    }

    /** A view that shows the text, preferring one within the screen to one scrolled off it (another page of a pager). */
    private View findText(View view, String text, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // getGlobalVisibleRect is false for a view with no part on screen, such as another page of
        // a pager.
        if (shows(view, text) && (!onScreen || view.getGlobalVisibleRect(new Rect()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the view shows the text: as its text, as the hint of an empty field, or as its description (an icon's). */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            TextView field = (TextView) view;
            // A hint counts only while the field is empty, as only then does it show.
            if (text.equals(field.getText().toString()) || field.length() == 0 && text.equals(String.valueOf(field.getHint()))) {
                return true;
            }
        }
        return text.equals(String.valueOf(view.getContentDescription()));
    }

    public void type(String name, String text) throws Exception {
        ((TextView) find(name)).setText(text);
        settle();
    }

    /** Taps a view, or the row of a list that it stands in. */
    public void click(String name) throws Exception {
        View view = find(name);
        if (view == null) {
            throw new IllegalArgumentException("nothing on screen is " + name);
        }
        // Climbs from the view found, often a text inside a row, to the first clickable ancestor.
        // Meeting a list first means a row without its own handler, so the list's item click fires
        // with the row's position.
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /** Taps the row at a position of a list, a grid or a recycler: the row's own click, else the list's item click. */
    public void row(String list, int position) throws Exception {
        View view = find(list);
        if (view instanceof AbsListView) {
            AbsListView lv = (AbsListView) view;
            // Children are indexed from the first visible row: with row 3 first, position 5 is
            // child 2. A row off screen is built from the adapter with no recycled view.
            View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
            row = row != null ? row : lv.getAdapter().getView(position, null, lv);
            if (row.hasOnClickListeners()) {
                row.performClick();
            } else {
                lv.performItemClick(row, position, lv.getItemIdAtPosition(position));
            }
        } else {
            ((ViewGroup) view).getChildAt(position).performClick();
        }
        settle();
    }

    /** Presses and holds the row at a position of a list. */
    public void longPress(String list, int position) throws Exception {
        AbsListView lv = (AbsListView) find(list);
        View row = lv.getChildAt(position - lv.getFirstVisiblePosition());
        lv.getOnItemLongClickListener().onItemLongClick(lv, row, position, lv.getItemIdAtPosition(position));
        settle();
    }

    /** Swipes a pager on to its next page, or drags a list's row that shows the text to the left. */
    public void swipe(String name) throws Exception {
        View view = find(name);
        // A pager moves one page on; no bound is checked.
        if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1);
            settle();
            return;
        }
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        // From 80% of the row's width to 10%, in two steps of 35%, at the row's middle height: on
        // a 1000 px row, x goes 800, 450, 100.
        float x = view.getWidth() * 0.8f;
        float y = view.getTop() + view.getHeight() / 2f;
        drag((View) view.getParent(), new float[]{x, x - view.getWidth() * 0.35f, x - view.getWidth() * 0.7f}, new float[]{y, y, y});
    }

    /** Pulls a refresh layout down from its top, as a finger would to refresh it. */
    public void refresh(String layout) throws Exception {
        // Down at y 100, then 140 and 540, lifted at 540: a 440 px pull near the top.
        drag(find(layout), new float[]{300, 300, 300}, new float[]{100, 140, 540});
    }

    /** Scrolls a refresh layout's content to its end and pulls it up there, to load more. */
    public void more(String layout) throws Exception {
        // The layout's first child is its content. A list moves to its last row; anything else
        // scrolls far past its end before the pull up from 1000 to 560.
        View content = ((ViewGroup) find(layout)).getChildAt(0);
        if (content instanceof AbsListView) {
            ((AbsListView) content).setSelection(((AbsListView) content).getCount() - 1);
        } else {
            content.scrollBy(0, 100000);
        }
        settle();
        drag(find(layout), new float[]{300, 300, 300}, new float[]{1000, 960, 560});
    }

    private void drag(View view, float[] xs, float[] ys) throws Exception {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < actions.length; i++) {
            // Events are 20 ms apart; the up event (i = 3) lands on the third point, as Math.min
            // caps the index at 2.
            MotionEvent event = MotionEvent.obtain(time, time + i * 20, actions[i], xs[Math.min(i, 2)], ys[Math.min(i, 2)], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** Turns a wheel, a number picker, a slider or a rating bar to a value, with the listeners a drag fires. */
    public void set(String name, String value) throws Exception {
        set(find(name), value);
    }

    /** Turns the unnamed wheels of the dialog in front to the values, in order. */
    public void wheels(String... values) throws Exception {
        // Wheels are taken in the depth-first order of the views and paired with the values by
        // index.
        List<View> wheels = new ArrayList<>();
        collectWheels(root(), wheels);
        for (int i = 0; i < values.length; i++) {
            set(wheels.get(i), values[i]);
        }
    }

    private void collectWheels(View view, List<View> wheels) {
        if (view instanceof NumberPicker || view instanceof WheelView) {
            wheels.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    private void set(View view, String value) throws Exception {
        if (view instanceof WheelView) {
            ((WheelView) view).setSelectedItem(value);
        } else if (view instanceof NumberPicker) {
            // With true, setValueInternal notifies the OnValueChangeListener as a user's scroll
            // does; the public setValue does not.
            ReflectionHelpers.callInstanceMethod(view, "setValueInternal",
                    ClassParameter.from(int.class, Integer.parseInt(value)), ClassParameter.from(boolean.class, true));
        } else if (view instanceof RatingBar) {
            ((RatingBar) view).setRating(Float.parseFloat(value));
        } else {
            ((SeekBar) view).setProgress(Integer.parseInt(value));
        }
        settle();
    }

    /** Presses the keyboard's action key (search, done) in a text field. */
    public void enter(String name) throws Exception {
        TextView field = (TextView) find(name);
        // Only the action bits of the IME options are passed, so flags set beside the action do
        // not reach onEditorAction.
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /** A text message that another account sends this user, alone or in a team, as it comes in over the wire. */
    public void message(String from, String team, String text) throws Exception {
        IMMessage message = team == null ? MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text)
                : MessageBuilder.createTextMessage(team, SessionTypeEnum.Team, text);
        NIMClient.getService(MsgService.class).receiveMessage(message, from);
        settle();
    }

    /** Answers the app's request for pictures as the user's gallery would, with the images picked. */
    public void pick(File... images) throws Exception {
        // The first image goes both as the data and as the clip's first item. At least one image
        // is needed, and an earlier request must have been handed out to answer.
        Intent data = new Intent().setData(Uri.fromFile(images[0]));
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(images[0]));
        for (int i = 1; i < images.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(images[i])));
        }
        data.setClipData(clip);
        shadowOf(current()).receiveResult(asked.intent, Activity.RESULT_OK, data);
        settle();
    }

    /** Gives the device its position, with the name of the place there if one is given, as its location service finds it. */
    public void locate(double latitude, double longitude, String city, String cityCode, String adCode, String place) throws Exception {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setCity(city);
        location.setCityCode(cityCode);
        location.setAdCode(adCode);
        if (place != null) {
            location.setPoiName(place);
        }
        AMapShadows.locate(location);
        settle();
    }

    /** Taps a marker that the map on screen shows, the Nth the screen added (from 0). */
    public void marker(int position) throws Exception {
        AMapShadows.Map map = Shadow.extract(mapView(current().getWindow().getDecorView()).getMap());
        map.tap(position);
        settle();
    }

    private MapView mapView(View view) {
        if (view instanceof MapView) {
            return (MapView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MapView found = mapView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public void back() throws Exception {
        if (popup() != null) {
            popup().dismiss();
        } else if (dialog() != null) {
            dialog().dismiss();
        } else {
            current().onBackPressed();
        }
        settle();
    }

    /** The texts that show on the screen in front, in order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), texts);
        }
        if (popup() != null) {
            collect(popup().getContentView(), texts);
        }
        return texts;
    }

    private void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public String text(String name) {
        return ((TextView) find(name)).getText().toString();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public String describe() {
        return current().getClass().getSimpleName() + " " + texts() + (toast() != null ? " toast: " + toast() : "");
    }

    /** Draws the screen in front, with its dialog, into a PNG file. */
    public void screenshot(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        // At least 1×1, as a bitmap of zero size cannot be made for a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog() != null) {
            View window = dialog().getWindow().getDecorView();
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

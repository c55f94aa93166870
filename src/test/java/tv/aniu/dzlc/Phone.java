/*
 * Simulates, for a Robolectric run, the device around the app. It covers the system apps, the
 * permission dialog, media timing, a paced silent microphone, a small media store, WeChat's
 * replies, Getui push delivery, the notification shade and calls from page scripts into web views.
 * setUp must run first: it sets permission states, registers the fake activities and the media
 * provider, and installs WeChat. After that, take() sorts each outside intent the app starts: it
 * either answers at once or returns a Waits value. The caller then resolves that value with
 * permissions(), pick() or weChatAnswer(). Static state carries these steps between calls: the
 * pending WeChat sign-in bundle, the notifications and speech lines already printed, the recorded
 * page scripts, and the Gallery's file list.
 */
package tv.aniu.dzlc;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.meizu.account.auth.AccountHelper;
import com.meizu.mstore.sdk.security.SecurityGuard;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone around the app under the launcher, standing in for the system's and the other apps' parts: media that
 * plays, a microphone giving silence at the pace of real time, the permission dialog, a camera and a gallery app that
 * answer with an image file the user names, the WeChat app (sign-in, share, pay: pay is always cancelled), the Getui
 * push channel, the notification shade, and a page's script calling the objects the app adds to its web views. With
 * -Dphone.flyme=true it is a Meizu phone: Flyme as the system, a Flyme account signed in, and Meizu's security library.
 */
public final class Phone {

    /** What a request the app made outside itself waits for, and the screen the phone shows meanwhile. */
    enum Waits {
        /**
         * Each constant pairs a pending outside request with the text shown while it waits; the
         * text also names the answers the user can type for it.
         */
        PERMISSION("permission dialog"), CAMERA("the camera is open   (pick:FILE, or back)"),
        GALLERY("the gallery is open   (pick:FILE, or back)"), WECHAT("WeChat asks: sign in with WeChat?   (wechat:ok or wechat:cancel)");

        /**
         * Printed as the phone's screen for as long as the request stays unanswered.
         */
        final String screen;

        Waits(String screen) {
            this.screen = screen;
        }
    }

    /**
     * take() sends any intent whose resolved component lies in this package to weChat();
     * installWeChat registers the package under the same name.
     */
    static final String WECHAT = "com.tencent.mm";
    /** The one WeChat account signed in on this phone: each sign-in code WeChat hands the app is for it. */
    private static final String WECHAT_ACCOUNT = "wxphone";
    /**
     * setUp registers these four components with intent filters, and take() compares the component
     * an intent resolves to against them to choose the answer.
     */
    private static final ComponentName CAMERA = new ComponentName("com.android.camera", "com.android.camera.Camera");
    private static final ComponentName GALLERY = new ComponentName("com.android.gallery3d", "com.android.gallery3d.app.Gallery");
    private static final ComponentName DIALER = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
    private static final ComponentName BROWSER = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");

    /** Scripts the app ran in its pages since the last print. */
    private static final List<String> SCRIPTS = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keyed by object identity, not equals, so printNews prints a Notification object once, and a
     * repost with a new object counts as news.
     */
    private static final Set<Notification> SEEN = Collections.newSetFromMap(new IdentityHashMap<>());
    /**
     * The notification printNews printed most recently; tapNotification acts only on this one.
     */
    private static StatusBarNotification latest;
    /**
     * Bundle of the sign-in request that weChat() put on hold; weChatAnswer reads it and clears
     * it.
     */
    private static Bundle weChatAsked;
    /** How many syntheses of the speech stand-in the speaker has said. */
    private static int spoken;

    /** A Flyme phone (the launcher's -Dphone.flyme=true); off it, Meizu's SDK refuses to start. */
    static final boolean FLYME = Boolean.getBoolean("phone.flyme");

    /**
     * Every member is static; the class is never instantiated.
     */
    private Phone() {
    }

    /** Runs the launcher on this phone: a Flyme phone names its system in the build's display id, as Flyme does, before the app starts. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Hands the test class to Robolectric's runner unchanged.
         */
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            // The field is set on the Build class the sandbox loaded, not this loader's Build, and
            // before super.beforeTest, so the app reads the Flyme display id from its first line
            // of code.
            if (FLYME) {
                ReflectionHelpers.setStaticField(sandbox.bootstrappedClass(Build.class), "DISPLAY", "Flyme 10.0.0.0A");
            }
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    /** Signs a Flyme account in on the phone, with the token Meizu's sign-in asks the account manager for. */
    public static void flymeAccount() {
        // The account type comes from Meizu's AccountHelper, so the SDK's account lookup finds
        // this account.
        Account account = new Account("flyme-phone", AccountHelper.ACCOUNT_TYPE);
        shadowOf(AccountManager.get(app())).addAccount(account);
        // Each call stores a new random token under the "basic" token type for the account.
        AccountManager.get(app()).setAuthToken(account, "basic", UUID.randomUUID().toString());
    }

    /** Meizu's security library (native, on Meizu phones only) behind the SDK's SecurityGuard. */
    @Implements(SecurityGuard.class)
    public static class MeizuSecurity {
        /**
         * The constructor does nothing, so building a SecurityGuard needs no setup from the
         * context.
         */
        @Implementation
        protected void __constructor__(Context context) {
        }

        @Implementation
        protected String encrypt(String plainText) {
            // Reversible Base64 of the UTF-8 text without line breaks; for example, "ab" becomes
            // "YWI=".
            return Base64.encodeToString(plainText.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        }

        @Implementation
        protected String getBoardingPass(String appId, String signed, Context context) throws Exception {
            // SHA-256 over appId followed by signed, then Base64: 32 digest bytes always give a
            // 44-character pass ending in one "=".
            return Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest((appId + signed).getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        }
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The runtime permissions among those the app asks for: a phone grants them only through its permission dialog. */
    private static final List<String> RUNTIME = Arrays.asList("android.permission.READ_PHONE_STATE", "android.permission.CAMERA",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
            "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION", "android.permission.READ_CONTACTS");

    /**
     * Grants every permission the app's manifest requests except those in RUNTIME, which start
     * denied, so the app can only get them through the permission dialog.
     */
    static void setUp() {
        PackageInfo own = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        for (int k = 0; k < own.requestedPermissions.length; k++) {
            boolean runtime = RUNTIME.contains(own.requestedPermissions[k]);
            grant(own.requestedPermissions[k], !runtime);
        }
        // Reports external storage as mounted, so the app and screenshot() can write to shared
        // folders.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(Phone::media);
        // Each AudioRecord the app creates gets a fresh Microphone with its own pacing clock.
        ShadowAudioRecord.setSourceProvider(Microphone::new);
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        // An activity needs both registration and a filter before resolveActivity in resolve() can
        // return it.
        pm.addActivityIfNotPresent(CAMERA);
        pm.addIntentFilterForActivity(CAMERA, filter(MediaStore.ACTION_IMAGE_CAPTURE, null));
        pm.addActivityIfNotPresent(GALLERY);
        pm.addIntentFilterForActivity(GALLERY, filter(Intent.ACTION_PICK, "image/*"));
        pm.addIntentFilterForActivity(GALLERY, filter(Intent.ACTION_GET_CONTENT, "image/*"));
        Robolectric.setupContentProvider(Gallery.class, "media");
        pm.addActivityIfNotPresent(DIALER);
        // Adding the tel scheme means only tel: data matches the dialer; a bare DIAL intent falls
        // through to "no app".
        IntentFilter dial = filter(Intent.ACTION_DIAL, null);
        dial.addDataScheme("tel");
        pm.addIntentFilterForActivity(DIALER, dial);
        pm.addActivityIfNotPresent(BROWSER);
        // The browser takes only BROWSABLE VIEW intents with http or https data.
        IntentFilter view = filter(Intent.ACTION_VIEW, null);
        view.addCategory(Intent.CATEGORY_BROWSABLE);
        view.addDataScheme("http");
        view.addDataScheme("https");
        pm.addIntentFilterForActivity(BROWSER, view);
        // WeChat is installed on every phone; the Flyme account is added only on a Flyme phone.
        installWeChat();
        if (FLYME) {
            flymeAccount();
        }
    }

    /** WeChat, signed as the WeChat SDK checks, with its pay entry. */
    public static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = WECHAT;
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = WECHAT;
        weChat.applicationInfo.metaData = new Bundle();
        // The WeChat SDK reads this metadata for the class name of WeChat's pay entry.
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", WECHAT + ".PayEntry");
        // Signs the package with the certificate the SDK itself holds, so the SDK's check of the
        // installed WeChat signature passes.
        weChat.signatures = new Signature[] {new Signature(weChatCertificate())};
        shadowOf(app().getPackageManager()).installPackage(weChat);
    }

    /** How long a media source plays: a WAV file (a recording) as long as its sound, anything else (a stream) a minute. */
    private static org.robolectric.shadows.ShadowMediaPlayer.MediaInfo media(org.robolectric.shadows.util.DataSource source) {
        // Reads Robolectric's DataSource private "dataSource" field by reflection; failing that,
        // the source is played as a stream.
        try {
            java.lang.reflect.Field f = source.getClass().getDeclaredField("dataSource");
            f.setAccessible(true);
            String path = (String) f.get(source);
            File file = new File(path != null && path.startsWith("file://") ? path.substring(7) : String.valueOf(path));
            // A canonical WAV header is 44 bytes: "WAVE" at offset 8 and the little-endian byte
            // rate at offset 28; smaller files are treated as streams.
            if (file.isFile() && file.length() > 44) {
                byte[] header = new byte[44];
                try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                    in.read(header);
                }
                int byteRate = ByteBuffer.wrap(header, 28, 4).order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt();
                if (new String(header, 8, 4, StandardCharsets.US_ASCII).equals("WAVE") && byteRate > 0) {
                    // Duration in ms is the data bytes times 1000 over the byte rate; 16 kHz mono
                    // 16-bit gives 32000 B/s, so a 320044-byte file plays 10000 ms.
                    return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo((int) ((file.length() - 44) * 1000 / byteRate), 0);
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException unreadable) {
            // played as a stream
        }
        // Non-WAV sources, unreadable files and a zero byte rate all play for 60000 ms.
        return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0);
    }

    private static IntentFilter filter(String action, String type) {
        // CATEGORY_DEFAULT is required because resolve() queries with MATCH_DEFAULT_ONLY, which
        // skips filters without it.
        IntentFilter f = new IntentFilter(action);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        if (type != null) {
            try {
                f.addDataType(type);
            } catch (IntentFilter.MalformedMimeTypeException e) {
                // Only fixed MIME types from setUp reach this point, so a malformed type fails at
                // once.
                throw new AssertionError(e);
            }
        }
        return f;
    }

    /** Sets a permission's state on the phone. */
    private static void grant(String name, boolean granted) {
        if (granted) {
            // Grant and deny change the ShadowApplication state that checkSelfPermission, and so
            // the Permissions shadow, read back.
            shadowOf(app()).grantPermissions(name);
        } else {
            shadowOf(app()).denyPermissions(name);
        }
    }

    /** The package manager answers for the app's own permissions as the phone's permission state has them. */
    @Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
    public static class Permissions extends org.robolectric.shadows.ShadowApplicationPackageManager {
        @Override
        @Implementation
        protected int checkPermission(String permName, String pkgName) {
            // Answers for the app's own package from checkSelfPermission, so grants made by the
            // dialog show up here too; other packages keep the default answer.
            return app().getPackageName().equals(pkgName) ? app().checkSelfPermission(permName)
                    : super.checkPermission(permName, pkgName);
        }
    }

    /** WeChat's own public certificate, which the WeChat SDK checks the installed WeChat app against. */
    private static String weChatCertificate() {
        // Reads the WeChat SDK's own signature constant by reflection; if the class or field is
        // absent, setUp fails with an AssertionError.
        try {
            java.lang.reflect.Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ---- requests the app sends outside itself

    /**
     * Takes an activity intent the app started that leads outside it: answers it, or returns what it waits for (the
     * permission dialog, the camera or the gallery); returns null when the phone answered it or has nothing for it.
     */
    static Waits take(Intent i) {
        // Permission requests are checked before resolution, so they always wait for the dialog,
        // even when every permission is already granted.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(i.getAction())) {
            return Waits.PERMISSION;
        }
        // An explicit component wins; otherwise the package manager picks among the filters setUp
        // registered.
        ComponentName c = i.getComponent() != null ? i.getComponent() : resolve(i);
        // WeChat is matched by package, so every activity inside WeChat reaches weChat(), not just
        // one entry.
        if (c != null && c.getPackageName().equals(WECHAT)) {
            return weChat(i.getExtras());
        } else if (CAMERA.equals(c)) {
            return Waits.CAMERA;
        } else if (GALLERY.equals(c)) {
            return Waits.GALLERY;
        } else if (DIALER.equals(c)) {
            System.out.println("--- the dialer shows " + i.getData());
        } else if (BROWSER.equals(c)) {
            System.out.println("--- the browser opens " + i.getData());
        } else {
            // Unmatched intents are only printed, and the app gets no result.
            System.out.println("--- outside: " + i + (i.getData() != null ? " " + i.getData() : "") + " (no app on the phone takes it)");
        }
        return null;
    }

    private static ComponentName resolve(Intent i) {
        // Returns null when nothing matches, which take() treats as the "no app" case.
        android.content.pm.ResolveInfo info = app().getPackageManager().resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null
                : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
    }

    /** Whether the system grants a permission request at once, every permission in it being granted already. */
    static boolean granted(Intent request) {
        // Returns true for an empty list, since no name fails the check.
        for (String name : request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) {
            if (app().checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The permission dialog's answer: every permission asked for granted, or the ones not granted yet refused. */
    static Intent permissions(Intent request, boolean allow) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        for (int k = 0; k < names.length; k++) {
            // With allow false nothing is granted; each result is read back, so permissions
            // already held still report granted.
            if (allow) {
                grant(names[k], true);
            }
            // For example, asking for CAMERA and RECORD_AUDIO with CAMERA already held and allow
            // false gives results [0, -1].
            results[k] = app().checkSelfPermission(names[k]);
        }
        return new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
    }

    /** The camera's or gallery's answer with the image file: null when the file can't be read. */
    static Intent pick(Waits waits, Intent request, File image) throws java.io.IOException {
        if (!image.isFile()) {
            System.out.println("--- no file " + image);
            return null;
        }
        // The gallery answers with a content URI from Gallery, not a file path, as a real media
        // picker does.
        if (waits == Waits.GALLERY) {
            return new Intent().setData(Gallery.add(image));
        }
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // With no EXTRA_OUTPUT the camera returns a thumbnail in "data": 160 px wide, height
        // scaled; 640x480 becomes 160x120. Math.max keeps a zero width from dividing by zero.
        if (output == null) {
            Bitmap photo = BitmapFactory.decodeFile(image.getAbsolutePath());
            return new Intent().putExtra("data", Bitmap.createScaledBitmap(photo, 160, 160 * photo.getHeight() / Math.max(1, photo.getWidth()), true));
        }
        // With EXTRA_OUTPUT the file's bytes are copied to that URI, and the result intent carries
        // nothing.
        try (OutputStream out = app().getContentResolver().openOutputStream(output)) {
            out.write(Files.readAllBytes(image.toPath()));
        }
        return new Intent();
    }

    /** The phone's media store, as a gallery app hands an image on: a content URI whose _data column is the file. */
    public static final class Gallery extends ContentProvider {
        /**
         * FILES and ADDED are parallel lists: index n-1 holds item n's file and its time added in
         * seconds. Entries are never removed, so ids stay stable.
         */
        private static final List<File> FILES = new ArrayList<>();
        private static final List<Long> ADDED = new ArrayList<>();

        static Uri add(File image) {
            FILES.add(image.getAbsoluteFile());
            ADDED.add(System.currentTimeMillis() / 1000);
            // The id is the list size after the add, so the first image is .../media/1.
            return Uri.parse("content://media/external/images/media/" + FILES.size());
        }

        private static File file(Uri uri) {
            String n = uri.getLastPathSegment();
            // A last segment that is not all digits gives 0, and an id outside 1..size gives null;
            // a collection URI ending in "media" therefore maps to no file.
            int k = n != null && n.matches("\\d+") ? Integer.parseInt(n) : 0;
            return k >= 1 && k <= FILES.size() ? FILES.get(k - 1) : null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Without a projection the cursor has only the _data column, the one apps read to get
            // a file path.
            String[] columns = projection != null ? projection : new String[] {MediaStore.Images.Media.DATA};
            MatrixCursor c = new MatrixCursor(columns);
            // one image, or the whole collection, newest first
            boolean one = file(uri) != null;
            // Counting down from the highest id lists the newest images first.
            for (int n = FILES.size(); n >= 1; n--) {
                Uri item = Uri.parse("content://media/external/images/media/" + n);
                if (one && !item.equals(uri)) {
                    continue;
                }
                File f = FILES.get(n - 1);
                Object[] row = new Object[columns.length];
                for (int k = 0; k < columns.length; k++) {
                    switch (columns[k]) {
                        case MediaStore.Images.Media.DATA: row[k] = f.getPath(); break;
                        case MediaStore.Images.Media.DISPLAY_NAME: row[k] = f.getName(); break;
                        case MediaStore.Images.Media.SIZE: row[k] = f.length(); break;
                        case MediaStore.Images.Media.MIME_TYPE: row[k] = getType(item); break;
                        case MediaStore.Images.Media.DATE_ADDED: row[k] = ADDED.get(n - 1); break;
                        // Columns this provider doesn't know come back as null, not as an error.
                        default: row[k] = null;
                    }
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File f = file(uri);
            if (f == null) {
                throw new FileNotFoundException(uri.toString());
            }
            // Items open read-only, whatever mode the caller asks for.
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            File f = file(uri);
            // Only a .png name gives image/png; any other name, or a URI that names no file, gives
            // image/jpeg.
            return f != null && f.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The store takes no inserts, deletes or updates: insert returns null and the others
            // change 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A microphone in a quiet room: silence, handed over no faster than it is recorded. */
    private static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Bytes per millisecond is sample rate × channels × bytes per sample / 1000; 44100 Hz mono
         * 16-bit gives 88.2.
         */
        private final double bytesPerMs;
        /**
         * Stays -1 until the first read; that read's time becomes time zero for pacing.
         */
        private long start = -1;
        private long given;

        Microphone(AudioRecord record) {
            int sample = record.getAudioFormat() == AudioFormat.ENCODING_PCM_8BIT ? 1
                    : record.getAudioFormat() == AudioFormat.ENCODING_PCM_FLOAT ? 4 : 2;
            bytesPerMs = record.getSampleRate() * record.getChannelCount() * sample / 1000.0;
        }

        /**
         * Sleeps until the total bytes handed out would have taken that long to record; 8820 bytes
         * at 88.2 B/ms are due 100 ms after the first read.
         */
        private void record(long bytes) {
            long now = System.currentTimeMillis();
            if (start < 0) {
                start = now;
            }
            given += bytes;
            long due = start + (long) (given / bytesPerMs);
            if (due > now) {
                try {
                    Thread.sleep(due - now);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the caller can still see the interruption;
                    // the read then returns early.
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
            record(size);
            // Fills only the requested range with zeros and reports every requested element as
            // read.
            Arrays.fill(data, offset, offset + size, (byte) 0);
            return size;
        }

        @Override
        public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
            // Short reads count two bytes per element, so pacing matches the byte rate.
            record(size * 2L);
            Arrays.fill(data, offset, offset + size, (short) 0);
            return size;
        }

        @Override
        public int readInFloatArray(float[] data, int offset, int size, boolean blocking) {
            // Float reads count four bytes per element.
            record(size * 4L);
            Arrays.fill(data, offset, offset + size, 0f);
            return size;
        }

        @Override
        public int readInDirectBuffer(ByteBuffer buffer, int size, boolean blocking) {
            // Writes at absolute indexes 0..size-1, so the buffer's position stays where it was.
            record(size);
            for (int k = 0; k < size; k++) {
                buffer.put(k, (byte) 0);
            }
            return size;
        }
    }

    /** The phone's screenshot (the side keys pressed together): the screen saved as a PNG among the phone's pictures. */
    static void screenshot(List<Screen.Window> windows) throws java.io.IOException {
        // One window with FLAG_SECURE cancels the whole screenshot before any file is made.
        for (Screen.Window w : windows) {
            if (w.root.getLayoutParams() instanceof android.view.WindowManager.LayoutParams && (((android.view.WindowManager.LayoutParams)
                    w.root.getLayoutParams()).flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0) {
                System.out.println("--- no screenshot: the app keeps this screen secure");
                return;
            }
        }
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "Screenshots");
        dir.mkdirs();
        // The name uses the local time to the second in ROOT locale digits, in
        // Pictures/Screenshots on external storage.
        File shot = new File(dir, "Screenshot_" + new java.text.SimpleDateFormat("yyyyMMdd-HHmmss", java.util.Locale.ROOT)
                .format(new java.util.Date()) + ".png");
        // The screen is a fixed 480x800 ARGB bitmap, whatever the windows' own sizes.
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(screen);
        // Drawing from the last window to the first leaves window 0 painted on top.
        for (int k = windows.size() - 1; k >= 0; k--) {
            windows.get(k).root.draw(canvas);
        }
        try (OutputStream out = new java.io.FileOutputStream(shot)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Adding the shot to Gallery makes it queryable as a content URI, and notifyChange tells
        // observers registered on that URI.
        Uri added = Gallery.add(shot);
        app().getContentResolver().notifyChange(added, null);
        System.out.println("--- screenshot saved: " + shot);
    }

    // ---- WeChat

    /** The WeChat app taking what the WeChat SDK sent it: a sign-in waits for the user, a share is sent, a payment cancelled. */
    private static Waits weChat(Bundle asked) {
        // The WeChat SDK puts the command type under this key; it decides between sign-in, share
        // and pay.
        int type = asked.getInt("_wxapi_command_type");
        if (type == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDAUTH) {
            // Sign-in is held until the user answers, so the bundle is kept for weChatAnswer.
            weChatAsked = asked;
            return Waits.WECHAT;
        } else if (type == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            System.out.println("--- wechat: shared");
            weChatReply(asked, new SendMessageToWX.Resp(), "WXEntryActivity");
        } else if (type == com.tencent.mm.opensdk.constants.ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayResp paid = new PayResp();
            // Payment always ends in ERR_USER_CANCEL, with the request's prepay id and extData
            // returned unchanged.
            paid.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            paid.prepayId = asked.getString("_wxapi_payreq_prepayid");
            paid.extData = asked.getString("_wxapi_payreq_extdata");
            System.out.println("--- wechat: payment cancelled");
            weChatReply(asked, paid, "WXPayEntryActivity");
        } else {
            // Other command types are only printed; the app gets no reply.
            System.out.println("--- wechat: request " + type + " not taken");
        }
        return null;
    }

    /** The user's answer to the sign-in WeChat shows: agreeing hands the app a fresh one-time code for this phone's account. */
    static void weChatAnswer(boolean agree) {
        // Needs a sign-in held by an earlier take() that returned WECHAT; the request is rebuilt
        // from its bundle so its state goes back unchanged.
        SendAuth.Req asked = new SendAuth.Req();
        asked.fromBundle(weChatAsked);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = asked.state;
        if (agree) {
            // Code is the account name, a dot and 8 characters of a random UUID, such as
            // "wxphone.3f2a9c1e", so each sign-in gets a new code.
            resp.code = WECHAT_ACCOUNT + "." + UUID.randomUUID().toString().substring(0, 8);
            resp.lang = "zh_CN";
            resp.country = "CN";
        } else {
            resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        }
        // The held request is cleared before replying, so the same sign-in cannot be answered
        // twice.
        Bundle request = weChatAsked;
        weChatAsked = null;
        weChatReply(request, resp, "WXEntryActivity");
    }

    private static void weChatReply(Bundle asked, BaseResp resp, String entry) {
        // The reply goes to the package named in the request; the app id comes from the appid
        // parameter of _mmessage_content, or from the pay request when that is absent.
        String app = asked.getString("_mmessage_appPackage");
        String asking = asked.getString("_mmessage_content");
        String appId = asking != null ? Uri.parse(asking).getQueryParameter("appid") : asked.getString("_wxapi_payreq_appid");
        // Returns the request's transaction so the app's SDK can match this reply to what it sent.
        resp.transaction = asked.getString("_wxapi_basereq_transaction");
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The checksum extra is derived from content, sdk and WECHAT, the same three values sent
        // beside it in the intent.
        String content = "weixin://sendresp?appid=" + appId;
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        // Targets the app's PACKAGE.wxapi.ENTRY activity, such as
        // com.example.wxapi.WXEntryActivity; NEW_TASK is needed because the start comes from the
        // application context.
        Intent intent = new Intent().setClassName(app, app + ".wxapi." + entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, WECHAT))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        app().startActivity(intent);
    }

    /** What the phone's activity manager tells of the app: its task (root and top screen) and its running services. */
    static void running(List<Activity> screens, java.util.Collection<String> services) {
        // Replaces, on each call, the task list and running services the activity manager reports.
        android.app.ActivityManager am = (android.app.ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        // The screens list runs bottom to top: the first is the task's root and the last its top;
        // an empty list reports no task.
        if (!screens.isEmpty()) {
            android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
            task.baseActivity = screens.get(0).getComponentName();
            task.topActivity = screens.get(screens.size() - 1).getComponentName();
            task.numActivities = screens.size();
            tasks.add(task);
        }
        shadowOf(am).setTasks(tasks);
        List<android.app.ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (String name : services) {
            android.app.ActivityManager.RunningServiceInfo info = new android.app.ActivityManager.RunningServiceInfo();
            // Each service name becomes a component in the app's package, running under the app's
            // uid and process.
            info.service = new ComponentName(app(), name);
            info.uid = app().getApplicationInfo().uid;
            info.process = app().getApplicationInfo().processName;
            running.add(info);
        }
        shadowOf(am).setServices(running);
    }

    // ---- push and the notification shade

    /** A pass-through message arriving on the Getui push channel: the app's push service (the Getui stand-in's PushService) takes it. */
    static void push(String json) throws PackageManager.NameNotFoundException {
        // Searches the app's declared services for the first whose class loads and extends
        // PushService, and starts it with the JSON as UTF-8 bytes.
        ServiceInfo[] services = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_SERVICES).services;
        for (ServiceInfo s : services) {
            try {
                if (com.igexin.sdk.PushService.class.isAssignableFrom(Class.forName(s.name))) {
                    app().startService(new Intent().setClassName(app(), s.name)
                            .putExtra(com.igexin.sdk.PushService.EXTRA_PAYLOAD, json.getBytes(StandardCharsets.UTF_8)));
                    return;
                }
            } catch (ClassNotFoundException notInTheApp) {
                // a service of a library
            }
        }
        System.out.println("--- push: the app declares no push service");
    }

    /** Prints each notification posted since the last print, and the scripts the app ran in its pages. */
    static void printNews() {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification n : nm.getActiveNotifications()) {
            // SEEN.add is true only the first time a Notification object is seen, so each one
            // prints once, and latest ends on the last new one.
            if (SEEN.add(n.getNotification())) {
                Bundle extras = n.getNotification().extras;
                System.out.println("--- notification: " + extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                        + extras.getCharSequence(Notification.EXTRA_TEXT));
                latest = n;
            }
        }
        List<org.robolectric.shadows.ShadowLog.LogItem> said = org.robolectric.shadows.ShadowLog.getLogsForTag("SpeechSynthesizer");
        // spoken marks how many SpeechSynthesizer log lines have been printed; only newer lines
        // print, each with its text after "text=".
        for (; spoken < said.size(); spoken++) {
            String msg = said.get(spoken).msg;
            System.out.println("--- speaker says: " + msg.substring(msg.indexOf("text=") + 5));
        }
        // Iterating a synchronizedList must lock the list by hand; page scripts can be added from
        // other threads, such as the JavaBridge thread.
        synchronized (SCRIPTS) {
            for (String script : SCRIPTS) {
                System.out.println("--- js: " + script);
            }
            // Clearing under the same lock makes each script print exactly once.
            SCRIPTS.clear();
        }
    }

    /** A tap on the latest notification in the shade. */
    static void tapNotification() throws android.app.PendingIntent.CanceledException {
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Taps only if the latest notification is still in the shade, compared by identity, so a
        // cancelled or replaced one is not tapped.
        if (latest == null || !Arrays.asList(nm.getActiveNotifications()).stream().anyMatch(n -> n.getNotification() == latest.getNotification())) {
            System.out.println("--- no notification to tap");
            return;
        }
        Notification n = latest.getNotification();
        // Auto-cancel notifications leave the shade before their intent is sent, as a real tap
        // does.
        if ((n.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            nm.cancel(latest.getTag(), latest.getId());
        }
        n.contentIntent.send();
    }

    // ---- page scripts

    /** A page's script calling NAME.METHOD(ARGS) on an object the app added to a shown web view, on the bridge's own thread. */
    static void js(List<Screen.Window> windows, String call) throws JSONException {
        // DOTALL lets the arguments span lines; group 3 takes everything up to the final ")", so
        // share("a", 2) gives object share's caller name, method share and args "a", 2.
        Matcher m = Pattern.compile("(\\w+)\\.(\\w+)\\((.*)\\)", Pattern.DOTALL).matcher(call.trim());
        if (!m.matches()) {
            System.out.println("--- js: write NAME.METHOD(ARGS)");
            return;
        }
        Object target = null;
        // The first web view on screen that has an object under this name is used.
        for (WebView page : Screen.all(windows, WebView.class)) {
            target = shadowOf(page).getJavascriptInterface(m.group(1));
            if (target != null) {
                break;
            }
        }
        if (target == null) {
            System.out.println("--- js: no page on the screen has an object " + m.group(1));
            return;
        }
        // Wrapping the arguments in brackets parses them as a JSON array: "a", 2 becomes ["a", 2].
        JSONArray args = new JSONArray("[" + m.group(3) + "]");
        Method method = null;
        // A method matches on name, argument count and @JavascriptInterface; for overloads with
        // the same count, the last one getMethods lists is taken.
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(m.group(2)) && candidate.getParameterCount() == args.length()
                    && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                method = candidate;
            }
        }
        if (method == null) {
            System.out.println("--- js: " + m.group(1) + " has no method " + m.group(2) + " taking " + args.length());
            return;
        }
        Object[] values = new Object[args.length()];
        for (int k = 0; k < values.length; k++) {
            values[k] = value(method.getParameterTypes()[k], args.get(k));
        }
        // Slot 0 receives the method's return value, slot 1 whatever it threw.
        Object[] out = new Object[2];
        Method called = method;
        Object on = target;
        // Runs the call on its own "JavaBridge" thread with a prepared Looper, so interface
        // methods stay off the main thread and can still create Handlers.
        Thread bridge = new Thread(() -> {
            android.os.Looper.prepare();
            try {
                out[0] = called.invoke(on, values);
            } catch (InvocationTargetException e) {
                // The cause is unwrapped so the crash report shows the app's own exception.
                out[1] = e.getCause();
            } catch (IllegalAccessException e) {
                out[1] = e;
            }
        }, "JavaBridge");
        bridge.start();
        // Waits at most 10 s, alternating 20 ms joins with AppLauncher.idle(20), so work the
        // bridge posts to the main thread keeps moving.
        for (long end = System.currentTimeMillis() + 10000; bridge.isAlive() && System.currentTimeMillis() < end; ) {
            try {
                bridge.join(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            AppLauncher.idle(20);
        }
        if (out[1] != null) {
            System.out.println("=== crash in " + call + ": " + out[1]);
            ((Throwable) out[1]).printStackTrace(System.out);
        } else if (method.getReturnType() != void.class) {
            System.out.println("--- js returned: " + out[0]);
        }
    }

    private static Object value(Class<?> type, Object arg) {
        // JSON null gives null for object types; a primitive type gets the value parsed from 0
        // instead, so int gives 0 and boolean gives false.
        if (arg == org.json.JSONObject.NULL) {
            return type.isPrimitive() ? value(type, 0) : null;
        }
        if (type == String.class) {
            // Numbers and other JSON values are turned into text through toString and then parsed,
            // so "12" and 12 both become int 12.
            return arg.toString();
        }
        if (type == int.class || type == Integer.class) {
            return Integer.parseInt(arg.toString());
        }
        if (type == long.class || type == Long.class) {
            return Long.parseLong(arg.toString());
        }
        if (type == double.class || type == Double.class) {
            return Double.parseDouble(arg.toString());
        }
        if (type == float.class || type == Float.class) {
            return Float.parseFloat(arg.toString());
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(arg.toString());
        }
        // Other parameter types get the JSON value itself, such as a JSONObject or JSONArray.
        return arg;
    }

    /** The web views' script runs: each script the app runs in a page (evaluateJavascript or a javascript: URL) is kept to be printed. */
    @Implements(value = WebView.class)
    public static class PageScripts extends ShadowWebView {
        /** What the web view shows: the address of its page, or the HTML it was given. */
        String page;

        @Override
        @Implementation
        protected void loadUrl(String url, Map<String, String> headers) {
            // Keeps the script from a javascript: URL before loading, and leaves the shown page as
            // it was.
            keep(url);
            if (url != null && !url.startsWith("javascript:")) {
                page = url;
            }
            super.loadUrl(url, headers);
        }

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // Flattens the HTML to text with whitespace collapsed, keeps at most 300 characters
            // plus an ellipsis, and wraps the result in quotes.
            page = android.text.Html.fromHtml(String.valueOf(data), android.text.Html.FROM_HTML_MODE_LEGACY).toString()
                    .replaceAll("\\s+", " ").trim();
            page = "\"" + (page.length() > 300 ? page.substring(0, 300) + "…" : page) + "\"";
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        @Override
        @Implementation
        protected void loadData(String data, String mimeType, String encoding) {
            // Sends plain loadData through loadDataWithBaseURL so page is set the same way.
            loadDataWithBaseURL(null, data, mimeType, encoding, null);
        }

        @Override
        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // Keeps each evaluated script for printNews before the shadow's own handling runs.
            SCRIPTS.add(script);
            super.evaluateJavascript(script, callback);
        }

        private static void keep(String url) {
            if (url != null && url.startsWith("javascript:")) {
                // Keeps the script without its "javascript:" prefix.
                SCRIPTS.add(url.substring("javascript:".length()));
            }
        }
    }
}

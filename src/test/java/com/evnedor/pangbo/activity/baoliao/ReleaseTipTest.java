package com.evnedor.pangbo.activity.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.evnedor.pangbo.AppTestRunner;
import com.evnedor.pangbo.Host;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.stubs.StubServer;
import com.evnedor.pangbo.xcship.baoliao.ImageBucketActivity;
import com.google.gson.JsonElement;
import com.qd.recorder.FFmpegRecorderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Posting a tip (BaoLiaoReleaseActivity): text only (api 208 at once), photos from the album
 * (ImageBucketActivity) or the camera, videos picked or recorded, and with attachments the upload
 * (UploadFileConn, POST /upload) before the insert. The test plays the device: the album's
 * provider, the camera, the video decoder's first frame, and the delivery of each result.
 */
@RunWith(AppTestRunner.class)
public class ReleaseTipTest {
    private StubServer server;
    private BaoLiaoReleaseActivity release;

    /**
     * The device's album: MediaStore's pictures, each a file in the cache dir; its scan of a file
     * (the platform's on a camera output) keeps the file's uri.
     */
    public static class Album extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; setUp assigns it before
         * registering the provider.
         */
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its uri, projection or selection, returns one DATA column
            // holding one row per path.
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
            for (String path : paths) {
                cursor.addRow(new Object[] { path });
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            // Whatever the method name, arg is taken as a file path and returned as a file uri
            // under EXTRA_STREAM.
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    @Before
    public void setUp() throws IOException {
        server = Host.server();
        // Reports external storage as mounted and creates its directory, so code that checks the
        // state or writes there finds it ready.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // Two pictures in the album; answer() expects exactly this count, showing "完成(2)".
        Album.paths = new String[] { picture("a.jpg"), picture("b.jpg") };
        // Registering under MediaStore.AUTHORITY routes MediaStore lookups made through the
        // content resolver to Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        release = Host.open(BaoLiaoReleaseActivity.class, new Intent());
    }

    private static String picture(String name) throws IOException {
        // An absolute name, such as a camera output path, is used as given; any other name is
        // placed in the cache dir.
        File file = name.startsWith("/") ? new File(name) : new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        // Writes a real 8×8 JPEG so code that decodes the file gets an image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        return file.getAbsolutePath();
    }

    /** What the device's decoder gives for a video: its size, length and first frame. */
    private static void decodable(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
        // Duration is in milliseconds, so the frame at 500000 microseconds (500 ms) falls halfway
        // through the 1000 ms clip.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(path, 500000, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
    }

    private void write(String title, String content) {
        ((EditText) release.findViewById(R.id.et_title)).setText(title);
        ((EditText) release.findViewById(R.id.et_content)).setText(content);
    }

    /** Taps a button, then an item of the dialog it opens; returns what that started for a result. */
    private ShadowActivity.IntentForResult choose(int button, int item) {
        release.findViewById(button).performClick();
        // Picks dialog item number item; in these tests 0 is the album or file picker and 1 the
        // camera or recorder.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(release).getNextStartedActivityForResult();
    }

    /** Runs a started screen as the host would and hands its result back to the release screen. */
    private void answer(ShadowActivity.IntentForResult started) {
        // Only the album screen is recognised by class name; anything else is run as the recorder.
        boolean album = started.intent.getComponent().getClassName().equals(ImageBucketActivity.class.getName());
        Activity screen = album ? Robolectric.buildActivity(ImageBucketActivity.class, started.intent).setup().get()
                : Robolectric.buildActivity(FFmpegRecorderActivity.class, started.intent).setup().get();
        if (screen instanceof ImageBucketActivity) {
            GridView grid = (GridView) screen.findViewById(R.id.gridview);
            // Clicking every cell selects all the album's pictures, which the title bar then
            // reports as "完成(2)".
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            }
            assertEquals("完成(2)", Host.texts(screen.findViewById(R.id.title_bar_right_text)).get(0));
            screen.findViewById(R.id.title_bar_right_text).performClick();
        } else {
            // The recorder already holds its result; its output path is made decodable here so the
            // release screen can take its first frame.
            decodable(shadowOf(screen).getResultIntent().getStringExtra("path"));
        }
        // Delivers the started screen's own result code and intent, as the platform would on its
        // return.
        shadowOf(release).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private GridView grid() {
        return (GridView) release.findViewById(R.id.baoliao_release_media);
    }

    private void tapSend() {
        release.findViewById(R.id.tv_upload).performClick();
    }

    /** Submits and waits for the upload thread and the services, until the screen has answered. */
    private void submit() {
        // Clears earlier toasts so a failure toast from a previous submit cannot end the wait
        // below.
        ShadowToast.reset();
        tapSend();
        // The upload runs off the main thread, so this polls until the screen either finishes or
        // shows the failure toast.
        Host.await(() -> release.isFinishing() || "新闻提交失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTextTipIsPostedAtOnceAndListedInMyTips() {
        Host.login();
        write("东湖路又积水了", "今天早上东湖路又积水了，车辆无法通行。");
        submit();
        assertEquals("新闻文件上传成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(release.isFinishing());
        String tips = server.store.tips.toString();
        // A text-only tip is stored with RevelationType 1 and empty PicUrl and VideoUrl.
        assertTrue(tips, tips.contains("\"Title\":\"东湖路又积水了\",\"RevelationContent\":\"今天早上东湖路又积水了，车辆无法通行。\","
                + "\"RevelationType\":\"1\",\"UserPhone\":\"13800000000\",\"PicUrl\":\"\",\"VideoUrl\":\"\",\"Longitude\":\"114.3055\",\"Latitude\":\"30.5928\""));
        // After posting, the screen moves on to My tips, with the new tip in the first row.
        Activity mine = Host.next();
        assertTrue(mine instanceof MyBaoLiaoFragment);
        assertEquals("今天早上东湖路又积水了，车辆无法通行。", Host.rows(mine, R.id.baoliao_list).get(0));
    }

    @Test
    public void aShortTitleAnEmptyContentOrNoLoginIsRefused() {
        write("积水", "今天早上东湖路又积水了。");
        tapSend();
        // "积水" is 2 characters, below the 5-character minimum for a title.
        assertEquals("请输入不少于5个字的标题", ShadowToast.getTextOfLatestToast());
        write("东湖路又积水了", "");
        tapSend();
        assertEquals("请输入不少于5个字的内容", ShadowToast.getTextOfLatestToast());
        write("东湖路又积水了", "今天早上东湖路又积水了。");
        tapSend();
        assertEquals(ActivityRegister.class.getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.store.tips.toString().contains("东湖路又积水了"));
    }

    @Test
    public void photosComeFromTheAlbumOrTheCameraAndALongPressRemovesThem() throws Exception {
        ShadowActivity.IntentForResult album = choose(R.id.release_picture, 0);
        // The album is started with request code 100 and DataType 1.
        assertEquals(100, album.requestCode);
        assertEquals(1, album.intent.getIntExtra("DataType", 0));
        answer(album);
        assertEquals(2, grid().getAdapter().getCount());

        ShadowActivity.IntentForResult camera = choose(R.id.release_picture, 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera: writes a picture at the requested output path, through picture()'s
        // absolute-path branch.
        picture(output.getPath());
        // The result intent is null, so the screen must take the photo from the output file it
        // asked for.
        shadowOf(release).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Two album pictures plus the photo make 3 cells.
        assertEquals(3, grid().getAdapter().getCount());

        AdapterView.OnItemLongClickListener longPress = grid().getOnItemLongClickListener();
        // The long press switches cells into delete mode; the delete button of cell 0 then removes
        // one picture.
        longPress.onItemLongClick(grid(), grid().getChildAt(0), 0, 0);
        grid().getAdapter().getView(0, null, grid()).findViewById(R.id.imgdelete).performClick();
        assertEquals(2, grid().getAdapter().getCount());
    }

    @Test
    public void videosArePickedOrRecorded() throws Exception {
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // The clip is an empty file; only its registered metadata makes it usable as a video.
        new FileOutputStream(clip).close();
        decodable(clip.getAbsolutePath());
        ShadowActivity.IntentForResult pick = choose(R.id.release_video, 0);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        pick = choose(R.id.release_video, 0);
        // A .txt file is refused with a toast naming the accepted formats, and no cell is added.
        shadowOf(release).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.txt")));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请选择文件格式为"));

        // a recording the decoder gives no picture of is left out
        ShadowActivity.IntentForResult record = choose(R.id.release_video, 1);
        Activity recorder = Robolectric.buildActivity(FFmpegRecorderActivity.class, record.intent).setup().get();
        // Without decodable() for this recording, the release screen gets no frame and leaves it
        // out, so only the picked clip remains.
        shadowOf(release).receiveResult(record.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        assertEquals(1, grid().getAdapter().getCount());

        // answer() registers the recording as decodable, so this time it is added as a second cell
        // labelled "视频".
        answer(choose(R.id.release_video, 1));
        assertEquals(2, grid().getAdapter().getCount());
        assertTrue(Host.texts(grid().getAdapter().getView(1, null, grid())).contains("视频"));
    }

    @Test
    public void attachmentsAreUploadedThenTheTipIsPostedWithTheirUrls() {
        Host.login();
        answer(choose(R.id.release_picture, 0));
        answer(choose(R.id.release_video, 1));
        write("东湖路又积水了", "今天早上东湖路又积水了，车辆无法通行。");
        submit();
        assertEquals("新闻文件上传成功!", ShadowToast.getTextOfLatestToast());
        String tips = server.store.tips.toString();
        // Pictures together with a video give RevelationType 4.
        assertTrue(tips, tips.contains("\"RevelationType\":\"4\""));
        // PicUrl joins the two uploaded picture URLs with a comma, and VideoUrl holds the uploaded
        // clip's URL.
        assertTrue(tips, tips.matches(".*\"PicUrl\":\"http://203\\.0\\.113\\.20:8888/files/\\d+\\.jpg,http://203\\.0\\.113\\.20:8888/files/\\d+\\.jpg\","
                + "\"VideoUrl\":\"http://203\\.0\\.113\\.20:8888/files/\\d+\\.mp4\".*"));
        assertEquals(4, server.store.files.size());// two pictures, the video and its thumbnail
        // Row 2 of My tips, after the header and the new tip's content, shows the picture count of
        // the tip just posted.
        assertEquals("图片 2", Host.rows(Host.next(), R.id.baoliao_list).get(2));
    }

    @Test
    public void aTipSentAgainWithoutItsPicturesPostsNone() {
        Host.login();
        answer(choose(R.id.release_picture, 0));
        answer(choose(R.id.release_video, 1));
        write("东湖路又积水了", "今天早上东湖路又积水了，车辆无法通行。");
        JsonElement user = server.store.user(Host.USER);
        // With the user missing from the store, the first post is refused after the uploads.
        server.store.users.remove(user);// the server refuses the first post
        submit();
        assertEquals("新闻提交失败", ShadowToast.getTextOfLatestToast());
        server.store.users.add(user);
        grid().getOnItemLongClickListener().onItemLongClick(grid(), grid().getChildAt(0), 0, 0);
        // Deleting cell 0 twice removes both pictures, since the second one moves up to index 0
        // after the first delete.
        for (int i = 0; i < 2; i++) {
            grid().getAdapter().getView(0, null, grid()).findViewById(R.id.imgdelete).performClick();
        }
        submit();
        assertTrue(release.isFinishing());
        String tips = server.store.tips.toString();
        // With only the video left, the repost has RevelationType 3 and an empty PicUrl; the
        // earlier picture uploads are not sent again.
        assertTrue(tips, tips.matches(".*\"RevelationType\":\"3\",\"UserPhone\":\"13800000000\",\"PicUrl\":\"\",\"VideoUrl\":\"http.*"));
    }

    @Test
    public void aFailedUploadLeavesTheTipToSendAgain() {
        Host.login();
        answer(choose(R.id.release_picture, 0));
        write("东湖路又积水了", "今天早上东湖路又积水了，车辆无法通行。");
        // The network is off only for the first submit; finally turns it back on even if the wait
        // fails.
        Host.network(false);
        try {
            submit();
        } finally {
            Host.network(true);
        }
        assertEquals("新闻提交失败", ShadowToast.getTextOfLatestToast());
        // A failed upload keeps the screen open with its content, and a second submit succeeds.
        assertFalse(release.isFinishing());
        submit();
        assertTrue(release.isFinishing());
    }
}

/*
 * Drives the Archives tab's medical-record and lab-report screens end to end. Each test starts
 * from a server reset to its seed plus one account, and reaches the screen through the real start
 * and login. It works the screens by view ids and shown texts, then checks both what they show and
 * the rows and request log the server holds. Rows a test needs beforehand are posted straight to
 * the server as that account with callAs. Files are picked through addFile, which answers the
 * system picker with a file written into the app's external cache. The helper shows ties a
 * thumbnail to the exact address the server served.
 */
package com.syretix.zkjk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.JsonObject;
import com.syretix.zkjk.business.healthManage.SelectDepartmentActivity;
import com.syretix.zkjk.ui.decument.DocumentOpenCopyActivity;
import com.syretix.zkjk.ui.healthyManager.AddMedicalActivity;
import com.syretix.zkjk.ui.healthyManager.AddReportActivity;
import com.syretix.zkjk.ui.healthyManager.Image2Activity;
import com.syretix.zkjk.ui.healthyManager.ImageActivity;
import com.syretix.zkjk.ui.healthyManager.MedicalDetailActivity;
import com.syretix.zkjk.ui.healthyManager.MedicalSearchActivity;
import com.syretix.zkjk.ui.healthyManager.MyMedicalHistoryActivity;
import com.syretix.zkjk.ui.healthyManager.MyReportHistoryActivity;
import com.syretix.zkjk.ui.healthyManager.ReportDetailActivity;
import com.syretix.zkjk.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import apiserver.ApiServer;

import static com.syretix.zkjk.ArchivesSteps.clickInRow;
import static com.syretix.zkjk.ArchivesSteps.clickRow;
import static com.syretix.zkjk.ArchivesSteps.clickText;
import static com.syretix.zkjk.ArchivesSteps.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 60-67 (SCOPE.md): medical records and lab reports of the Archives tab, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ArchivesJobsTest {
    static final String PHONE = "13800000021";
    static final String PASSWORD = "pass1234";

    /**
     * Runs before each test, so no test sees rows or requests left by another.
     */
    @Before
    public void setUp() {
        AppHost.freshServer(PHONE, PASSWORD, "王五");
    }

    /**
     * Posts the form body as PHONE, so the new row belongs to the account that logs in. The
     * pictures field is sent as JSON array text.
     */
    static void addRecord(String form) {
        ApiServer.callAs(PHONE, "POST health-care/cases/upload", form);
    }

    static MyMedicalHistoryActivity openMedicalHistory() {
        return ArchivesSteps.openMedicalHistory(PHONE, PASSWORD);
    }

    /**
     * Writes content with the platform's default charset and replaces any file of that name. An IO
     * failure becomes an unchecked error, so callers need no throws clause.
     */
    static File file(File dir, String name, String content) {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f;
    }

    /** The "add" cell of a file grid, then the picking chain (source dialog, system picker) with this file. */
    static void addFile(android.app.Activity form, int grid, File file) {
        // Granted before the click, so a camera-permission check along the picking chain does not
        // stop it.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        RecyclerView files = form.findViewById(grid);
        // The add cell is the grid's last item. With one file already picked the adapter holds 2
        // items, so position 1 is clicked. The cell must be laid out for its holder to be found.
        int last = files.getAdapter().getItemCount() - 1;
        files.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv).performClick();
        // Waits until the newest dialog is showing and contains the upload-picture entry, rather
        // than taking whatever dialog came before.
        AppHost.waitFor(() -> AppHost.latestDialog() != null && AppHost.latestDialog().isShowing()
                && find(AppHost.latestDialog().getWindow().getDecorView(), "上传图片") != null);
        clickText(AppHost.latestDialog().getWindow().getDecorView(), "上传图片");
        ArchivesSteps.answerSystemPicker(form, Intent.ACTION_GET_CONTENT, new Intent().setData(Uri.fromFile(file)));
    }

    /** The record form's type (picked from its dialog) and date (today). */
    static void typeAndDate(AddMedicalActivity form, String type) {
        // The type field opens a dialog whose entries are matched by exact text. The date is then
        // set by pickDate.
        AppHost.click(AppHost.root(form), R.id.lly_medical_type);
        clickText(AppHost.latestDialog().getWindow().getDecorView(), type);
        ArchivesSteps.pickDate(form);
    }

    // job 60
    @Test
    public void medicalRecordsAreListedFilteredByTypeAndDeleted() {
        // Two records with different types and hospitals, so the type filter later has one row to
        // hide.
        addRecord("date=1700000000&type=1&hospital=市第一人民医院&pictures=[]");
        addRecord("date=1710000000&type=4&hospital=市中医院&pictures=[]");
        MyMedicalHistoryActivity list = openMedicalHistory();
        View root = AppHost.root(list);
        // Both type labels must appear before anything is clicked, which shows that each record
        // got its own row.
        assertTrue(AppHost.waitFor(() -> find(root, "住院记录") != null && find(root, "门诊处方") != null));
        assertNotNull(find(root, "医院：市中医院"));

        clickText(root, "全部");
        View type = find(root, "门诊处方");
        // Climbs from the label to the direct child of the filter's ListView, which is the view
        // performItemClick takes.
        while (!(type.getParent() instanceof ListView)) {
            type = (View) type.getParent();
        }
        ((ListView) type.getParent()).performItemClick(type, 4, 4);
        // requests() is the server's log of calls. Its text form is searched for a list call sent
        // after the filter was chosen.
        assertTrue(ApiServer.state().requests().toString().contains("GET health-care/cases/list"));
        assertTrue(AppHost.waitFor(() -> find(root, "医院：市第一人民医院") == null));
        assertNotNull(find(root, "医院：市中医院"));

        // clickInRow finds the row showing this text and clicks its delete view. The confirm
        // dialog must then be answered before the server sees a delete.
        clickInRow(root, "医院：市中医院", R.id.tv_delete);
        clickText(AppHost.latestDialog().getWindow().getDecorView(), "确定");
        // The delete is checked on the server first: one case row is left, and it is the other
        // hospital's. The screen is checked after that, since it refreshes only once the call
        // returns.
        assertTrue(AppHost.waitFor(() -> ApiServer.state().rows("case").size() == 1));
        assertEquals("市第一人民医院", ApiServer.state().rows("case").get(0).get("hospital").getAsString());
        assertTrue(AppHost.waitFor(() -> find(root, "医院：市中医院") == null));
    }

    // job 61 (and the hospital and department pickers)
    @Test
    public void aMedicalRecordWithAPhotoIsAddedAndListed() {
        MyMedicalHistoryActivity list = openMedicalHistory();
        // Opens the add form from the list screen.
        AppHost.click(AppHost.root(list), R.id.tv_set_backup);
        AddMedicalActivity add = AppHost.follow(list, AddMedicalActivity.class);
        View form = AppHost.root(add);
        typeAndDate(add, "门诊处方");
        ArchivesSteps.pickHospital(add, "市中医院");
        AppHost.click(form, R.id.lly_department);
        // Departments are picked three levels deep. returnResult hands the choice back to the
        // form, and the last level is what the server stores as department.
        SelectDepartmentActivity departments = AppHost.follow(add, SelectDepartmentActivity.class);
        View tree = AppHost.root(departments);
        AppHost.waitFor(() -> find(tree, "内科") != null);
        clickRow(tree, "内科");
        clickRow(tree, "心血管内科");
        clickRow(tree, "高血压门诊");
        ArchivesSteps.returnResult(add, departments);
        // A small text file named .jpg. Only its name is checked, as the tail of the uploaded
        // picture address.
        addFile(add, R.id.rv_file, file(AppHost.app().getExternalCacheDir(), "visit.jpg", "photo"));
        AppHost.type(form, R.id.et_doctor, "赵医生");
        AppHost.type(form, R.id.et_diagnosis, "高血压");
        assertEquals("市中医院", ((android.widget.TextView) add.findViewById(R.id.tv_hospital)).getText().toString());

        AppHost.click(form, R.id.btn_submit);
        assertTrue(AppHost.waitFor(() -> ApiServer.state().rows("case").size() == 1));
        JsonObject row = ApiServer.state().rows("case").get(0);
        // The type picked in the form arrives as a number: choosing 门诊处方 stores type 1.
        assertEquals(1, row.get("type").getAsInt());
        assertEquals("市中医院", row.get("hospital").getAsString());
        assertEquals("高血压门诊", row.get("department").getAsString());
        assertEquals("赵医生", row.get("doctor").getAsString());
        assertEquals(1, row.getAsJsonArray("pictures").size());
        assertTrue(row.getAsJsonArray("pictures").get(0).getAsString().endsWith("/visit.jpg"));
        // After the upload the form finishes and leaves its toast. backTo then brings the list to
        // the front so it reloads.
        assertTrue(AppHost.waitFor(() -> add.isFinishing()));
        assertEquals("上传成功", AppHost.latestToast());
        ArchivesSteps.backTo(list);
        assertTrue(AppHost.waitFor(() -> find(AppHost.root(list), "医院：市中医院") != null));
    }

    // job 62: the record and its photo and PDF come from the form, without a hospital
    @Test
    public void aRecordOpensWithItsDetailsAndItsPhotoFullScreen() throws Exception {
        MyMedicalHistoryActivity list = openMedicalHistory();
        AppHost.click(AppHost.root(list), R.id.tv_set_backup);
        AddMedicalActivity add = AppHost.follow(list, AddMedicalActivity.class);
        View form = AppHost.root(add);
        typeAndDate(add, "化验单");
        File dir = AppHost.app().getExternalCacheDir();
        // An 8-pixel PNG and a PDF, so the detail screen gets one file it can preview and one it
        // cannot.
        addFile(add, R.id.rv_file, AccountJobsTest.png(new File(dir, "a.png"), 8));
        addFile(add, R.id.rv_file, file(dir, "b.pdf", "%PDF-1.4"));
        AppHost.type(form, R.id.et_doctor, "钱医生");
        AppHost.type(form, R.id.et_diagnosis, "糖尿病");
        AppHost.click(form, R.id.btn_submit);
        assertTrue(AppHost.waitFor(add::isFinishing));
        JsonObject row = ApiServer.state().rows("case").get(0);
        // No hospital was picked, so the row holds an empty hospital string.
        assertEquals("", row.get("hospital").getAsString());
        String photo = row.getAsJsonArray("pictures").get(0).getAsString();
        ArchivesSteps.backTo(list);
        AppHost.waitFor(() -> find(AppHost.root(list), "化验单") != null);
        clickInRow(AppHost.root(list), "化验单", R.id.ll_content);
        MedicalDetailActivity detail = AppHost.follow(list, MedicalDetailActivity.class);
        View root = AppHost.root(detail);
        assertTrue(AppHost.waitFor(() -> find(root, "糖尿病") != null));
        assertNotNull(find(root, "钱医生"));

        RecyclerView pictures = detail.findViewById(R.id.medical_pictures);
        // Position 0 is the photo and position 1 the PDF, in the order they were added. Tapping
        // the PDF only shows a toast, and tapping the photo opens the full-screen view.
        assertTrue(AppHost.waitFor(() -> shows(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_picture), photo)));
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("该文件暂不支持预览", AppHost.latestToast());
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();
        Image2Activity big = AppHost.follow(detail, Image2Activity.class);
        // The full-screen view gets the single photo address and the tapped index in its extras.
        assertArrayEquals(new String[]{photo}, big.getIntent().getStringArrayExtra("urls"));
        assertEquals(0, big.getIntent().getIntExtra("clickIndex", -1));
        // no placeholder here: a drawable is the fetched photo
        assertTrue(AppHost.waitFor(() -> ((ImageView) big.findViewById(R.id.image_view)).getDrawable() != null));
    }

    /** The thumbnail shows the 8-pixel photo (not its placeholder) that the server stand-in served from this address. */
    static boolean shows(ImageView image, String url) {
        // True only when all three hold: the address starts with the server's URL, the log has a
        // GET for the rest of the address with that prefix cut off, and the drawable is 8 pixels
        // wide. The width rules out a placeholder of another size.
        return url.startsWith(AppHost.serverUrl()) && ApiServer.state().requests().contains("GET " + url.substring(AppHost.serverUrl().length()))
                && image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 8;
    }

    // job 63
    @Test
    public void theRecordSearchOpensFromTheListAndFindsNothing() {
        // A record whose hospital contains the search word exists, yet the result list stays
        // empty.
        addRecord("date=1700000000&type=1&hospital=市第一人民医院&pictures=[]");
        MyMedicalHistoryActivity list = openMedicalHistory();
        ((View) find(AppHost.root(list), "搜索").getParent()).performClick();
        MedicalSearchActivity search = AppHost.follow(list, MedicalSearchActivity.class);
        AppHost.type(AppHost.root(search), R.id.et_search, "第一");
        clickText(AppHost.root(search), "搜索");
        RecyclerView results = search.findViewById(R.id.rv_medical_search_result);
        assertEquals(0, results.getAdapter().getItemCount());
        // Exactly one list call is logged across the list screen and the search together.
        assertEquals(1, ApiServer.state().requests().stream().filter(r -> r.contains("cases/list")).count());
    }

    // job 64
    @Test
    public void reportsAreListedOpenedAndDeleted() throws Exception {
        // One report exists before the app opens, with a PDF at an outside address.
        ApiServer.callAs(PHONE, "POST health-care/health-examination/upload",
                "date=1710000000&hospital=社区卫生服务中心&pictures=[\"http://health-app.oss.example/r2.pdf\"]");
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.lly_report_history);
        MyReportHistoryActivity list = AppHost.follow(main, MyReportHistoryActivity.class);
        View root = AppHost.root(list);
        // a report with a photo, through the form
        AppHost.click(root, R.id.tv_set_backup);
        AddReportActivity add = AppHost.follow(list, AddReportActivity.class);
        ArchivesSteps.pickDate(add);
        ArchivesSteps.pickHospital(add, "市第一人民医院");
        addFile(add, R.id.recyclerview, AccountJobsTest.png(new File(AppHost.app().getExternalCacheDir(), "r1.png"), 8));
        AppHost.click(AppHost.root(add), R.id.bt_report_add);
        assertTrue(AppHost.waitFor(add::isFinishing));
        // The form's report is the second examination row, after the one posted at the start.
        String photo = ApiServer.state().rows("examination").get(1).getAsJsonArray("pictures").get(0).getAsString();
        ArchivesSteps.backTo(list);
        assertTrue(AppHost.waitFor(() -> find(root, "医院：市第一人民医院") != null && find(root, "医院：社区卫生服务中心") != null));

        clickInRow(root, "医院：市第一人民医院", R.id.ll_content);
        ReportDetailActivity detail = AppHost.follow(list, ReportDetailActivity.class);
        assertTrue(AppHost.waitFor(() -> find(AppHost.root(detail), "市第一人民医院") != null));
        RecyclerView pictures = detail.findViewById(R.id.report_pictures);
        assertTrue(AppHost.waitFor(() -> shows(pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_picture), photo)));

        // root still holds the list screen's views under the detail screen, so the delete is
        // clicked there.
        clickInRow(root, "医院：社区卫生服务中心", R.id.tv_delete);
        clickText(AppHost.latestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppHost.waitFor(() -> ApiServer.state().rows("examination").size() == 1));
        assertTrue(AppHost.waitFor(() -> find(root, "医院：社区卫生服务中心") == null));
        assertNotNull(find(root, "医院：市第一人民医院"));
    }

    // job 65
    @Test
    public void aReportWithItsFileIsAdded() {
        MainActivity main = ArchivesSteps.openArchives(PHONE, PASSWORD);
        AppHost.click(AppHost.root(main), R.id.lly_report_history);
        MyReportHistoryActivity list = AppHost.follow(main, MyReportHistoryActivity.class);
        AppHost.click(AppHost.root(list), R.id.tv_set_backup);
        AddReportActivity add = AppHost.follow(list, AddReportActivity.class);
        ArchivesSteps.pickDate(add);
        ArchivesSteps.pickHospital(add, "社区卫生服务中心");
        addFile(add, R.id.recyclerview, file(AppHost.app().getExternalCacheDir(), "blood.pdf", "%PDF-1.4"));

        AppHost.click(AppHost.root(add), R.id.bt_report_add);
        // The server row holds the chosen hospital and a file address ending in the picked file's
        // name.
        assertTrue(AppHost.waitFor(() -> ApiServer.state().rows("examination").size() == 1));
        JsonObject row = ApiServer.state().rows("examination").get(0);
        assertEquals("社区卫生服务中心", row.get("hospital").getAsString());
        assertTrue(row.getAsJsonArray("pictures").get(0).getAsString().endsWith("/blood.pdf"));
        assertTrue(AppHost.waitFor(() -> add.isFinishing()));
    }

    // job 66
    @Test
    public void aPdfOpenedWithTheAppGoesIntoTheOpenRecordForm() throws IOException {
        MyMedicalHistoryActivity list = openMedicalHistory();
        AppHost.click(AppHost.root(list), R.id.tv_set_backup);
        AppHost.follow(list, AddMedicalActivity.class);

        // another app opens a PDF "with" this one
        Uri pdf = Uri.fromFile(file(AppHost.app().getExternalCacheDir(), "lab.pdf", "%PDF-1.4 lab"));
        // The PDF is offered as a view intent with its MIME type. The first activity the package
        // manager resolves for it must be DocumentOpenCopyActivity.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(pdf, "application/pdf");
        List<ResolveInfo> handlers = AppHost.app().getPackageManager().queryIntentActivities(view, 0);
        assertEquals(DocumentOpenCopyActivity.class.getName(), handlers.get(0).activityInfo.name);
        DocumentOpenCopyActivity copy = AppHost.launch(DocumentOpenCopyActivity.class, view.setClassName(AppHost.app(),
                handlers.get(0).activityInfo.name));

        AddMedicalActivity form = AppHost.follow(copy, AddMedicalActivity.class);
        // The copy screen has finished once it has started the form. The already open form now
        // holds the PDF plus its add cell, 2 items in all.
        assertTrue(copy.isFinishing());
        RecyclerView files = form.findViewById(R.id.rv_file);
        assertEquals(2, files.getAdapter().getItemCount());
        // The default "x" makes this fail if the key is absent, so the preference must exist and
        // be empty after the handoff.
        assertEquals("", SPStaticUtils.getString("FILE_PATH", "x"));
        // The copy sits under the app's Documents dir, with the source file's whole path appended,
        // and holds the same bytes.
        File copied = new File(AppHost.app().getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS),
                pdf.getPath());
        assertEquals("%PDF-1.4 lab", new String(java.nio.file.Files.readAllBytes(copied.toPath())));

        typeAndDate(form, "化验单");
        ArchivesSteps.pickHospital(form, "市第一人民医院");
        AppHost.click(AppHost.root(form), R.id.btn_submit);
        assertTrue(AppHost.waitFor(() -> ApiServer.state().rows("case").size() == 1));
        assertTrue(ApiServer.state().rows("case").get(0).getAsJsonArray("pictures").get(0).getAsString().endsWith("/lab.pdf"));
    }

    // job 67: nothing in the app opens ImageActivity (README), so it is started on its own
    @Test
    public void theImageScreenShowsTheImageItIsGiven() {
        // A 4x4 PNG in the app's cache, passed to the screen as a plain file path in image_url.
        File png = new File(AppHost.app().getCacheDir(), "one.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ImageActivity screen = AppHost.launch(ImageActivity.class,
                new Intent(AppHost.app(), ImageActivity.class).putExtra("image_url", png.getAbsolutePath()));
        assertNotNull(find(AppHost.root(screen), "查看图片"));
        ImageView image = screen.findViewById(R.id.image);
        assertTrue(AppHost.waitFor(() -> image.getDrawable() != null));

        // Without the extra the screen still shows its title, but no image.
        ImageActivity empty = AppHost.launch(ImageActivity.class);
        assertNull(((ImageView) empty.findViewById(R.id.image)).getDrawable());
        assertEquals(Arrays.asList("查看图片"), AppHost.texts(empty.findViewById(R.id.title_tv)));
    }
}

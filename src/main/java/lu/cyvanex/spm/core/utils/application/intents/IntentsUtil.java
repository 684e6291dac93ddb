/*
 * Downloads, writes and opens files through Android intents, and builds the HTTP headers sent with
 * such downloads. downloadFile fetches a URL over HTTPS with headers from loadHeaders and then
 * loadFrameworkHeaders, and stores the body under the external storage root. openFile then exposes
 * that file through a FileProvider URI and starts a viewer typed by setDataTypeInIntent.
 * openDownloadedPdf works from bytes already in memory, after a storage permission grant. Each
 * method that builds a file from a caller-given name passes it through resolveInDirectory, and
 * download progress lives in static fields shared by all calls.
 */
package lu.cyvanex.spm.core.utils.application.intents;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpCookie;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog;
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity;
import lu.cyvanex.spm.core.utils.application.permissions.PermissionsUtils;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.services.HeaderUtils;
import lu.cyvanex.spm.data.services.contact.mailbox.requests.SPMAttachmentRequest;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.constants.SPMConfig;
import lu.cyvanex.spm.data.utils.context.ApplicativeConstants;
import lu.cyvanex.spm.data.utils.context.SPMContext;

import timber.log.Timber;

public final class IntentsUtil {

    /**
     * Byte count the server reports for the current download; getContentLength gives -1 when the
     * length is unknown. Being static, a second concurrent download overwrites it.
     */
    static int totalsize;
    static int downloadedSize;
    /**
     * Percent done, computed as downloadedSize / totalsize * 100; for example, 524288 of 2097152
     * bytes gives 25.0.
     */
    static float per;

    /**
     * Private constructor, so no instance is created from outside this class.
     */
    private IntentsUtil() { }


    public void onCreate() {
        // Sets a VM policy with no detections enabled, replacing any VM-wide StrictMode checks set
        // before.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    public static void openFile(SPMContext spmContext, final Context androidContext, String urlString, String fileName, Boolean doOutput) {

        // Blocks the calling thread until the whole body is written; null means the download
        // failed and the error was already logged or shown.
        File attachFile = downloadFile(spmContext, androidContext, urlString, fileName, null, doOutput);
        // Hidden before the null check so the progress dialog is also dismissed when the download
        // fails.
        spmContext.getApplicativeConstants().hideProgressDialog();
        if (attachFile == null) return;

        // The authority must match a FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(androidContext, "lu.cyvanex.spm.retail.ShareFileProvider", attachFile);

        try {
            Intent httpResponseIntent = new Intent(Intent.ACTION_VIEW);
            setDataTypeInIntent(httpResponseIntent, uri);
            // Read permission lets the receiving app open the content URI, which is otherwise
            // private to this app.
            httpResponseIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            androidContext.startActivity(httpResponseIntent);
        } catch ( ActivityNotFoundException e ) {
            // The cast means androidContext must be an Activity; any other Context raises
            // ClassCastException here.
            AlertDialog.INSTANCE.getDialog((Activity) androidContext, AlertDialog.Type.OPEN_FILE_MISSING_APP, null, null, null, null, null, null).show();
        }

    }

    /**
     * Chooses a MIME type by substring search over the whole URI text, not only the extension,
     * testing pdf, then ppt, then xls. So "deck.pptx" maps to PowerPoint, "sheet.xlsx" maps to
     * Excel, and a URI containing both "pdf" and "xls" is typed as PDF. With no match, only the
     * data is set and no type is given.
     */
    public static void setDataTypeInIntent(Intent intent, Uri uri) {

        if (uri.toString().contains("pdf")) {
            intent.setDataAndType(uri, "application/pdf"); // PDF document
        } else if(uri.toString().contains("ppt")) {
            intent.setDataAndType(uri, "application/vnd.ms-powerpoint"); // Powerpoint file
        } else if(uri.toString().contains("xls")) {
            intent.setDataAndType(uri, "application/vnd.ms-excel"); // Excel file
        } else {
            // Unknown file type
            intent.setData(uri);
        }
    }

    /**
     * Sends a POST with request serialised as JSON when request is given, otherwise a GET, then
     * streams the response to fileName under the external storage root. Returns null on a
     * malformed URL, or on an I/O failure such as a rejected name, after showing a lost-connection
     * dialog. A non-HTTPS URL fails the cast and lands in the last catch, which only logs.
     */
    public static File downloadFile(SPMContext spmContext, final Context androidContext, String urlString, String fileName, SPMAttachmentRequest request, boolean doOutput){
        // Lifts StrictMode's thread checks so the blocking network and disk I/O below is not
        // flagged on the calling thread.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        File attachFile = null;
        try {
            URL url = new URL(urlString);
            HttpsURLConnection urlConnection = (HttpsURLConnection) url.openConnection();
            // Framework headers are applied second, and both methods set X-iOS-Version to the same
            // value.
            loadHeaders(spmContext, urlConnection);
            loadFrameworkHeaders(spmContext, urlConnection);
            if (request != null) {
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoInput(true);
                urlConnection.setDoOutput(true);
                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                // The JSON body is fully written and its streams closed before connect and
                // getContent read the response.
                String data = GlobalUtils.getObjectMapper().writeValueAsString(request);
                writer.write(data);
                writer.flush();
                writer.close();
                os.close();
            } else {
                urlConnection.setRequestMethod("GET");

                if(doOutput)
                    urlConnection.setDoOutput(true);
            }

            urlConnection.connect();
            // Try-with-resources closes the response stream even when the copy fails.
            try (InputStream is = (InputStream)urlConnection.getContent()) {
                totalsize = urlConnection.getContentLength();
                File SDCardRoot = Environment.getExternalStorageDirectory();
                // The name is checked before any byte is written, so a name such as "../x" throws
                // IOException and no file is created.
                attachFile = resolveInDirectory(SDCardRoot, fileName);
                try (FileOutputStream fileOutput = new FileOutputStream(attachFile)) {
                    // 1 MiB read buffer; a read may fill less of it, so only bufferLength bytes
                    // are written each time.
                    byte[] buffer = new byte[1024*1024];
                    int bufferLength = 0;
                    downloadedSize = 0;
                    // read returns -1 at end of stream, and the loop also stops on a 0-byte read.
                    while ( (bufferLength = is.read(buffer)) > 0 ) {
                        fileOutput.write(buffer, 0, bufferLength);
                        downloadedSize += bufferLength;
                        per =  ( (float)downloadedSize/totalsize) * 100;
                    }

                    fileOutput.close();
                }
            } finally {
                // Runs whether or not the copy succeeded, releasing the connection.
                urlConnection.disconnect();
            }

        } catch (MalformedURLException e) {
            // MalformedURLException is caught before its parent IOException, so a bad URL is only
            // logged and no dialog is shown.
            spmContext.getApplicativeConstants().printStackTraceInDebug(e);
        } catch(IOException io) {
            attachFile = null;
            Activity activity = (Activity) androidContext;
            // The dialog is posted to the UI thread because this method may run on a background
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.INSTANCE.getDialog((Activity)androidContext, AlertDialog.Type.LOST_CONNECTION, null, null, null, null, null, null).show();
                }
            });
            spmContext.getApplicativeConstants().printStackTraceInDebug(io);
        } catch(Exception ex) {
            spmContext.getApplicativeConstants().printStackTraceInDebug(ex);
        }

        return attachFile;
    }

    /**
     * Writes content to fileName under the external storage root using the platform default
     * charset. Returns null if the name escapes that directory. If writing fails after the name
     * resolves, the error is logged and the File is still returned.
     */
    public static File writeInFile(SPMContext spmContext, String content, String fileName) {
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);
        File SDCardRoot = Environment.getExternalStorageDirectory();
        File file1 = null;
        FileWriter fw = null;

        try {
            file1 = resolveInDirectory(SDCardRoot, fileName);
            fw = new FileWriter(file1);
            fw.write(content);
            fw.close();
        } catch (IOException e) {
            spmContext.getApplicativeConstants().printStackTraceInDebug(e);
        }
        return file1;
    }

    /**
     * Builds directory/name and throws IOException unless its canonical path lies inside the
     * directory; canonical paths resolve ".." and symbolic links, so "../etc/x" is rejected. The
     * separator is appended to the base before the prefix test, so a sibling such as "/storage2/x"
     * does not pass as inside "/storage". A null directory is checked against the current
     * directory, matching how new File(null, name) resolves.
     */
    private static File resolveInDirectory(File directory, String name) throws IOException {
        File base = directory != null ? directory : new File(".");
        File file = new File(directory, name);
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!filePath.startsWith(prefix)) {
            throw new IOException("File name outside target directory: " + name);
        }
        return file;
    }

    /*
     * Add needed HTTP headers such as:
     * Content-Type: application/json
     * X-CSRF-Header
     * X-App-Version
     * User-Agent
     */
    public static void loadHeaders(SPMContext spmContext, HttpsURLConnection urlConnection) {
        ApplicativeConstants applicativeConstants = spmContext.getApplicativeConstants();
        String versionName =applicativeConstants.getVersionName();
        String androidVersionSdk = String.valueOf(applicativeConstants.getAndroidVersionSDK());
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("X-CSRF-Header", "Secure");
        urlConnection.setRequestProperty("X-App-Version", "Web Banking, Version " + versionName
                + " (" + SPMModel.Companion.getInstance().getCurrentConfig().getEnvironmentShort() + ")");
        StringBuilder stringBuilder = new StringBuilder();
        // For the retail flavor the identity is "SPM"; otherwise it is "SPM_" plus the upper-cased
        // flavor. "#ANDROID-" and the version follow, so flavor "pro" with version 3.1 gives
        // "SPM_PRO#ANDROID-3.1".
        if (applicativeConstants.getFlavor().equals("retail")) {
            stringBuilder.append("SPM");
        } else {
            stringBuilder.append("SPM")
                    .append("_")
                    .append(applicativeConstants.getFlavor().toUpperCase());
        }
        stringBuilder.append("#ANDROID");
        urlConnection.setRequestProperty("X-App-Ident", stringBuilder.toString() + "-" + versionName);
        urlConnection.setRequestProperty("X-iOS-Version", androidVersionSdk);
        urlConnection.setRequestProperty("X-Device-Model", HeaderUtils.getDeviceName(applicativeConstants));
        urlConnection.setRequestProperty("User-Agent","SPMBDEL/" + versionName + " (Android; "+ 4.2 + "; dpi/" + applicativeConstants.getDPI() + ")");
        // Language headers are sent only when the language is not empty.
        if (!applicativeConstants.getLanguage().equalsIgnoreCase("")) {
            urlConnection.setRequestProperty("Content-Language", applicativeConstants.getLanguage());
            urlConnection.setRequestProperty("Accept-Language", applicativeConstants.getAcceptLanguage());
        }
        // The language also goes out as a wbklanguage cookie for path "/" on the configured base
        // URL. The cookie is registered with SPMModel through addCookie and sent in this request's
        // Cookie header.
        HttpCookie httpCookie = new HttpCookie("wbklanguage", spmContext.getApplicativeConstants().getLanguage());
        httpCookie.setPath("/");
        httpCookie.setDomain(SPMModel.Companion.getInstance().getCurrentConfig().getDataBaseURL());
        SPMModel.Companion.getInstance().addCookie(httpCookie);
        urlConnection.setRequestProperty("Cookie", httpCookie.toString());
        urlConnection.setRequestProperty("wbklanguage", applicativeConstants.getLanguage());
    }

    /*
     * Add needed HTTP headers for the framework
     * X-Bgl-Agent-Os-Name
     * X-Bgl-Agent-Os-Version
     * X-Bgl-Agent-Sender
     * X-Bgl-Agent-Device-Type
     * X-Bgl-Agent-Device-Name
     * X-Bgl-App-Name
     * X-Bgl-App-Version
     * X-Bgl-App-Language
     */
    public static void loadFrameworkHeaders(SPMContext spmContext, HttpsURLConnection urlConnection) {
        ApplicativeConstants applicativeConstants = spmContext.getApplicativeConstants();
        String versionName =applicativeConstants.getVersionName();
        String androidVersionSdk = String.valueOf(applicativeConstants.getAndroidVersionSDK());
        // downloadFile calls this after loadHeaders, so this rewrites X-iOS-Version with an equal
        // value.
        urlConnection.setRequestProperty("X-iOS-Version", androidVersionSdk);
        urlConnection.setRequestProperty("X-Bgl-Agent-Os-Name","ANDROID");
        urlConnection.setRequestProperty("X-Bgl-Agent-Os-Version", androidVersionSdk);
        urlConnection.setRequestProperty("X-Bgl-Agent-Sender","RestService");
        urlConnection.setRequestProperty("X-Bgl-Agent-Device-Type","SMARTPHONE");
        urlConnection.setRequestProperty("X-Bgl-Agent-Device-Name", HeaderUtils.getDeviceName(applicativeConstants));
        urlConnection.setRequestProperty("X-Bgl-App-Name",HeaderUtils.getApplicationCaller(spmContext.getApplicativeConstants()));
        // A null config is tolerated here and leaves empty parentheses, e.g. "Web Banking, Version
        // 3.1 ()".
        SPMConfig config = SPMModel.Companion.getInstance().getCurrentConfig();
        urlConnection.setRequestProperty("X-Bgl-App-Version", "Web Banking, Version " + versionName
                + " (" + (config != null ? config.getEnvironmentShort() : "") + ")");
        urlConnection.setRequestProperty("X-Bgl-App-Language", applicativeConstants.getLanguage());
    }

    /**
     * Writes bs into the app-specific external "pdf" directory and opens it with a viewer, all
     * inside the grant callback of storagePermission. The denial callback does nothing, so without
     * permission no file is written.
     */
    public static void openDownloadedPdf(SPMActivity context, final Context androidContext, byte[] bs, String attachmentName) {
        PermissionsUtils.INSTANCE.storagePermission(context, arg -> {
            File attachFile = null;
            String extension = "";
            String mimeType = "";
            try {
                File outputDirDocuments = androidContext.getExternalFilesDir("pdf");
                attachFile = resolveInDirectory(outputDirDocuments, attachmentName);
                FileOutputStream fos = new FileOutputStream(attachFile);
                fos.write(bs);
                fos.flush();
                fos.close();
                // The extension is the text after the last dot of the absolute path, so
                // "statement.pdf" gives "pdf" and then "application/pdf". With no dot, lastIndexOf
                // is -1 and the whole path is used; if no MIME type maps to it, mimeType stays
                // empty.
                extension = attachFile.getAbsolutePath().substring(attachFile.getAbsolutePath().lastIndexOf(".") + 1);
                if ((MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) != null)) {
                    mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
            } catch (IOException e) {
                Timber.e(e);
                // The write failed or the name was rejected, so the method stops without starting
                // a viewer.
                return;
            }

            try {
                final Uri URI = FileProvider.getUriForFile(androidContext, "lu.cyvanex.spm.retail.ShareFileProvider", attachFile);
                Intent httpResponseIntent = new Intent(Intent.ACTION_VIEW);
                httpResponseIntent.setDataAndType(URI, mimeType);
                // Unlike openFile, CLEAR_TOP is not set; only read access to the URI is granted.
                httpResponseIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                androidContext.startActivity(httpResponseIntent);
            } catch ( ActivityNotFoundException e ) {
                AlertDialog.INSTANCE.getDialog(context, AlertDialog.Type.OPEN_FILE_MISSING_APP, null, null, null, null, null, null).show();
            } catch(Exception ex) {
                Timber.e(ex);
            }
        }, arg ->{});
    }

}

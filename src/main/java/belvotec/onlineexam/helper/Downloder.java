package belvotec.onlineexam.helper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Saves question images under DB_PATH/system_ibps/<sub_no>/<qid>/, fetched from server_url.
 */
public class Downloder {

    /**
     * mp maps an Integer question id to a String[] of file names. Every failure is swallowed, so
     * callers cannot tell what was saved; a failed image is not kept.
     */
    public static void download(int sub_no, HashMap mp, ArrayList<Integer> qlist) {

        try {

            String paths = AppConstant.DB_PATH + "system_ibps";
            File f = new File(paths);

            // mkdir creates only the last level, so DB_PATH itself must already exist.
            if (!f.exists())
                f.mkdir();
            paths = paths + "/" + sub_no;
            f = new File(paths);
            // A subject whose folder already exists has been fetched before
            if (f.exists())
                return;
            else
                f.mkdir();
            for (int i = 0; i < qlist.size(); i++) {
                try {
                    int qid = qlist.get(i);
                    String pathq = paths + "/" + qid;

                    File fq = new File(pathq);
                    // A question whose folder already exists is skipped; a new one gets its folder.
                    if (fq.exists())
                        continue;
                    else
                        fq.mkdir();

                    // A qid missing from mp yields null. The resulting exception skips only that
                    // question.
                    String[] filelist = (String[]) mp.get(qid);

                    for (int j = 0; j < filelist.length; j++) {
                        try {
                            String image_name = filelist[j];
                            File imageFile = new File(pathq + "/" + image_name);
                            // Names that resolve outside the question folder, for example through
                            // "../", are skipped, so files land only under fq.
                            if (!isInsideFolder(fq, imageFile))
                                continue;
                            URL url = new URL(AppConstant.server_url + sub_no + "//" + qid + "//" + image_name);
                            // Both streams are closed however the transfer ends; a failed one
                            // leaves no partial image behind.
                            try (BufferedInputStream inputStream = new BufferedInputStream(url.openStream(), 20000);
                                 FileOutputStream fileOutputStream = new FileOutputStream(imageFile)) {
                                System.out.println("hsdkjfhdkg");
                                byte data[] = new byte[9000];
                                int byteCount;

                                // read returns -1 at end of stream, which ends the loop.
                                while ((byteCount = inputStream.read(data, 0, data.length)) >= 0) {
                                    fileOutputStream.write(data, 0, byteCount);
                                }
                                System.out.println("write");
                            } catch (IOException e) {
                                imageFile.delete();
                            }
                        } catch (Exception e) {

                        }
                    }
                } catch (Exception e) {
                }
            }
        } catch (Exception e1) {
        }
    }

    /**
     * The trailing separator stops sibling prefixes from matching: for folder "/a/1", the base is
     * "/a/1/", so "/a/12/x" is outside.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }
}

/*
 * Reads a whole file into memory, encodes its bytes as Base64 text, then HTML-escapes that text.
 */
package cos.easyrecovery.in.Utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ConvertImageToBase64 {

  public static String convert(String imagePath) {

    FileInputStream fis = null;
    try {
      fis = new FileInputStream(imagePath);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      // A path that cannot be opened yields null rather than an exception.
      return null;
    }

    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int bytesRead;
    try {
      try {
        while ((bytesRead = fis.read(buffer)) != -1) {
          bos.write(buffer, 0, bytesRead);
        }
      } catch (IOException e) {
        // A read error keeps the bytes read so far, so the result may cover only part of the file.
        e.printStackTrace();
      }
      // DEFAULT wraps the encoded text with line breaks.
      String base64Image = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

      base64Image = TextUtils.htmlEncode(base64Image);

      return base64Image;
    } finally {
      try {
        fis.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}

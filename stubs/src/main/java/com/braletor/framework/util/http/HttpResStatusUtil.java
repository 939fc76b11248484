/* Stand-in for the maker's framework: downloads a resource into a local file (a real request). */
package com.braletor.framework.util.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.braletor.framework.core.exception.HandleException;

public final class HttpResStatusUtil {

    private HttpResStatusUtil() {
    }

    public static File readResUrlAsFile(String url, String localPath) {
        File file = new File(localPath);
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return file;
        } catch (IOException e) {
            throw new HandleException(e, "下载:[%s]失败", url);
        }
    }
}

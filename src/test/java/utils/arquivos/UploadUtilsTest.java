/*
 * Checks the UploadUtils upload paths under the catalina.base property and the writing of bytes
 * there, including the refusal of a name that climbs out with '..'.
 */
package utils.arquivos;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class UploadUtilsTest {

    @TempDir
    Path pasta;

    @Test
    public void gravaNoDiretorioDeUpload() throws IOException {
        // Upload paths resolve under the catalina.base system property, here pointed at the temp
        // dir.
        System.setProperty("catalina.base", pasta.toString());
        File upload = pasta.resolve("docroot/sistema/upload").toFile();
        assertEquals(upload.getPath(), UploadUtils.getDiretorioUpload("sistema"));
        // The uuid takes the last extension of the original name, lowercased.
        assertEquals("u1.jpg", UploadUtils.getNomeArquivoUpload("Foto.Praia.JPG", "u1"));
        assertEquals(new File(upload, "u1.png").getPath(), UploadUtils.getCaminhoArquivoUpload("sistema", "u1", "a.PNG"));

        UploadUtils.copyFile("u1.jpg", new byte[]{1, 2, 3}, "sistema");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(upload, "u1.jpg").toPath()));

        // The write fails with IOException and leaves no file one level up.
        assertThrows(IOException.class, () -> UploadUtils.copyFile("../fora.txt", new byte[]{1}, "sistema"));
        assertFalse(pasta.resolve("docroot/sistema/fora.txt").toFile().exists());
    }
}

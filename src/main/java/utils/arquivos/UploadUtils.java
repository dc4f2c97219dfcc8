/*
 * Builds paths under catalina.base/docroot/<systemName>/upload and writes uploaded bytes there.
 * Stored names are the uuid plus the original extension in lower case. The systemName overload of
 * copyFile creates the directory and then delegates to the path-based copyFile, which refuses any
 * target whose canonical path falls outside that directory.
 */
package utils.arquivos;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Classe utilitária para gravar arquivos enviados no diretório de upload
 */
public class UploadUtils {

    public static String getDiretorioUpload(String systemName) {
        // If catalina.base is not set, the text "null" starts the path.
        return System.getProperty("catalina.base") + System.getProperty("file.separator") + "docroot" + System.getProperty("file.separator") + systemName + System.getProperty("file.separator") + "upload";

    }

    /**
     * Nome do arquivo formado pelo uuid e pela extensão do arquivo original
     */
    public static String getNomeArquivoUpload(String nomeArquivo, String uuid) {
        // A name without a dot gives lastIndexOf -1, so the whole name becomes the extension;
        // "Foto.JPG" with uuid "u1" gives "u1.jpg".
        String ext = nomeArquivo.substring(nomeArquivo.lastIndexOf('.') + 1);
        return uuid + '.' + ext.toLowerCase();

    }

    public static String getCaminhoArquivoUpload(String systemName, String uuid, String nomeArquivo) {

        return getDiretorioUpload(systemName) + System.getProperty("file.separator") + getNomeArquivoUpload(nomeArquivo, uuid);

    }

    public static void copyFile(String caminho, String fileName, byte[] in) throws FileNotFoundException, IOException {

        File destino = new File(caminho + System.getProperty("file.separator") + fileName);
        // Canonical paths resolve ".." segments, so a fileName such as "../x" resolves outside
        // caminho and is rejected before anything is written.
        if (!estaDentroDe(new File(caminho + System.getProperty("file.separator")), destino)) {
            throw new IOException("Arquivo fora do diretório de upload: " + fileName);
        }
        try (FileOutputStream fos = new FileOutputStream(destino)) {
            fos.write(in);
        }
    }

    private static boolean estaDentroDe(File diretorio, File arquivo) throws IOException {
        String base = diretorio.getCanonicalPath();
        // The trailing separator stops a sibling such as "/dados/upload2" from matching the base
        // "/dados/upload".
        if (!base.endsWith(File.separator)) {
            base += File.separator;
        }
        return arquivo.getCanonicalPath().startsWith(base);
    }

    public static void copyFile(String fileName, byte[] in, String systemName) throws FileNotFoundException, IOException {
        String caminho = getDiretorioUpload(systemName);
        File file = new File(getDiretorioUpload(systemName));
        // The result of mkdirs is ignored; if the directory cannot be created, the write in the
        // other copyFile fails with an IOException.
        file.mkdirs();
        copyFile(caminho,fileName,in);
    }

}

/*
 * Copies single files and whole directory trees, and reads a text file into a string. copyAll
 * walks the source directory recursively, creating each destination directory and handing every
 * regular file to copy, while skipping any entry whose name equals ignorar at any depth. copy
 * copies through file channels and, unless overwrite is set, leaves an existing destination alone.
 * convertFileInString decodes the file as UTF-8.
 */
package utils.arquivos;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

public class ManipuladorArquivos {

    public static void copy(File origem, File destino, boolean overwrite) throws IOException {

        // With overwrite false an existing destination is reported on stderr and left unchanged;
        // with overwrite true execution falls through and FileOutputStream truncates the old file.
        if (destino.exists()) {
            if (overwrite) {
            } else {
                System.err.println(destino.getName() + " já existe, ignorando...");
                return;
            }
        }

        try (FileInputStream fisOrigem = new FileInputStream(origem);
                FileOutputStream fosDestino = new FileOutputStream(destino);) {
            FileChannel fcOrigem = fisOrigem.getChannel();
            FileChannel fcDestino = fosDestino.getChannel();

            long tamanho = fcOrigem.size();
            long copiados = 0;
            // transferTo may move fewer bytes than requested, so the loop resumes from offset
            // copiados; e.g. a 10 MB file moved 8 MB by the first call gets the remaining 2 MB
            // from offset 8 MB by the next.
            while (copiados < tamanho) {
                copiados += fcOrigem.transferTo(copiados, tamanho - copiados, fcDestino);
            }

        }

    }

    public static void copyAll(File origem, File destino, boolean overwrite, String ignorar) throws IOException {
        if (!destino.exists()) {
            // mkdir creates only the last level, so the parent must already exist; if it fails,
            // destino.isDirectory() is false and the exception below is thrown.
            destino.mkdir();
        }
        if (origem.isDirectory()) {
            if (destino.isDirectory()) {
                for (File file : origem.listFiles()) {
                    // The name is matched exactly; with ignorar null, equals is always false and
                    // nothing is skipped.
                    if (!file.getName().equals(ignorar)) {
                        if (file.isDirectory()) {
                            copyAll(file, new File(destino + "/" + file.getName()), overwrite, ignorar);
                        } else {
                            copy(file, new File(destino + "/" + file.getName()), overwrite);
                        }
                    }
                }
            } else {
                throw new UnsupportedOperationException("Destino deve ser um diretório");
            }
        } else {
            throw new UnsupportedOperationException("Origem deve ser um diretório");
        }
    }

    public static String convertFileInString(File file) throws FileNotFoundException, IOException {
        StringBuilder builder = new StringBuilder();
        try (InputStreamReader fis = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            int ch;
            // read returns UTF-16 code units, so casting each one to char keeps surrogate pairs
            // intact.
            while ((ch = fis.read()) != -1) {
                builder.append((char) ch);
            }
        }
        return builder.toString();
    }

}

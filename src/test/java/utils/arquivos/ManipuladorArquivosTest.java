/*
 * Checks ManipuladorArquivos copying single files with and without overwrite, and copying whole
 * directory trees while skipping a named folder. Each test runs in its own temporary directory.
 */
package utils.arquivos;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ManipuladorArquivosTest {

    @TempDir
    Path pasta;

    /**
     * Creates the parent folders first so nested names such as 'origem/sub/dois.txt' work, and
     * returns the written file.
     */
    private File escreve(String nome, String texto) throws IOException {
        Path arquivo = pasta.resolve(nome);
        Files.createDirectories(arquivo.getParent());
        return Files.writeString(arquivo, texto).toFile();
    }

    @Test
    public void copiaArquivo() throws IOException {
        File origem = escreve("a.txt", "ação nova");
        File destino = escreve("b.txt", "antigo");
        // With overwrite off, an existing destination keeps its content. With it on, the accented
        // text that Files.writeString wrote as UTF-8 must read back unchanged.
        ManipuladorArquivos.copy(origem, destino, false);
        assertEquals("antigo", ManipuladorArquivos.convertFileInString(destino));
        ManipuladorArquivos.copy(origem, destino, true);
        assertEquals("ação nova", ManipuladorArquivos.convertFileInString(destino));
    }

    @Test
    public void copiaPastaRecursiva() throws IOException {
        escreve("origem/um.txt", "1");
        escreve("origem/sub/dois.txt", "2");
        escreve("origem/sub/.svn/x", "x");
        File destino = pasta.resolve("destino").toFile();
        // The last argument names a folder to skip even when it is nested, here below 'sub'. The
        // destination folder does not exist beforehand.
        ManipuladorArquivos.copyAll(pasta.resolve("origem").toFile(), destino, false, ".svn");
        assertEquals("1", ManipuladorArquivos.convertFileInString(new File(destino, "um.txt")));
        assertEquals("2", ManipuladorArquivos.convertFileInString(new File(destino, "sub/dois.txt")));
        assertFalse(new File(destino, "sub/.svn").exists());

        File arquivo = escreve("c.txt", "c");
        // A regular file as either the source or the destination makes copyAll throw
        // UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> ManipuladorArquivos.copyAll(arquivo, destino, false, null));
        assertThrows(UnsupportedOperationException.class, () -> ManipuladorArquivos.copyAll(destino, arquivo, false, null));
    }
}

/*
 * Walks the cause chain and returns the deepest cause, or the throwable itself when it has none; a
 * null argument returns null.
 */
package utils.exceptions;

public class FuncoesTratamentoErro {

    public static Throwable retornaPrimeiraCausa(Throwable e) {
        Throwable primeiraCausa = e;
        Throwable causa = e;
        while (causa != null) {
            if (causa.getCause() != null) {
                primeiraCausa = causa.getCause();
            }
            causa = causa.getCause();
        }
        return primeiraCausa;
    }

}

package utils.arquivos;

/**
 * Interface para os itens exibidos com imagem
 */
public interface IItemComImagem {

    /**
     * Retona byets referentes a imagem
     */
    byte[] getImagem();

    /**
     * Nome a ser exibido
     */
    String getDisplay();

}

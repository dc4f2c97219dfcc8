/*
 * Four outcome kinds carried by Resposta.tipo; the declaration order fixes each constant's
 * ordinal.
 */
package utils;

/**
 * Enumerador para o tipo de Resposta enviado ao cliente, sendo:
 * 
 * ERRO;									 		<br>
 * SUCESSO;									 		<br>
 * ATENCAO;									 		<br>
 * AVISO;									 		<br>
 */
public enum TipoResposta {
        ERRO,
        SUCESSO,
        ATENCAO,
        AVISO;
}

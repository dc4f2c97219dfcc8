package utils.persistencia.filtros;

/**
 * Enumerador para o tipo de comparação dos filtros numéricos, sendo:
 *
 * EQUAL;		<br>
 * MAIORQUE;		<br>
 * MENORQUE;		<br>
 * MAIORIGUALQUE;	<br>
 * MENORIGUALQUE;	<br>
 */
public enum TipoComparacao {
        EQUAL,
        MAIORQUE,
        MENORQUE,
        MAIORIGUALQUE,
        MENORIGUALQUE;
}

package utils.persistencia.filtros;

/**
 * Enumerador para o tipo de busca textual dos filtros, sendo:
 *
 * COMECANDOCOM;	<br>
 * CONTENDO;		<br>
 * TERMINANDOCOM;	<br>
 */
public enum TipoFiltro {
        COMECANDOCOM,
        CONTENDO,
        TERMINANDOCOM;
}

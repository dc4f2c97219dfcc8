/*
 * Text search on a root attribute given by name. The attribute is turned into a string expression
 * and matched with LIKE, in the mode chosen by tipo.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Expression;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FiltroBaseJPABusca<Principal> extends FiltroBaseJPA<Principal> implements IFiltroBaseJPA<Principal> {

    private String filtro;

    private String campoFiltro;

    private TipoFiltro tipo;

    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {

        // The name is resolved only when the predicate is built. A misspelled campoFiltro fails
        // here with IllegalArgumentException, not in the constructor.
        Path<String> expression = root.get(campoFiltro);
        Expression<String> expressionFinal = getExpressaoToString(criteriaBuilder, expression);

        // A null tipo throws NullPointerException at the switch. A null filtro throws it at
        // toUpperCase.
        switch (tipo) {
            case COMECANDOCOM:
                // With filtro "ab" this gives "AB%". CONTENDO gives "%AB%" and TERMINANDOCOM gives
                // "%AB".
                return criteriaBuilder.like(expressionFinal, filtro.toUpperCase() + "%");

            case CONTENDO:
                return criteriaBuilder.like(expressionFinal, "%" + filtro.toUpperCase() + "%");

            case TERMINANDOCOM:
                return criteriaBuilder.like(expressionFinal, "%" + filtro.toUpperCase());

            // Any other enum value falls back to the starts-with pattern.
            default:
                return criteriaBuilder.like(expressionFinal, filtro.toUpperCase() + "%");
        }
    }

    public FiltroBaseJPABusca(String filtro, String campoFiltro, TipoFiltro tipo) {
        this.filtro = filtro;
        this.campoFiltro = campoFiltro;
        this.tipo = tipo;
    }

}

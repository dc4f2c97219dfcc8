/*
 * Null-check filter on one root attribute. A true isNull selects rows where the attribute is null;
 * false selects rows where it is set.
 */
package utils.persistencia.filtros;

import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.SingularAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class FiltroBaseJPAIsNull<Principal,TipoCampo> extends FiltroBaseJPA<Principal> implements IFiltroBaseJPA<Principal>  {

    private Boolean isNull; 
    
    private SingularAttribute<Principal,TipoCampo> campoFiltro;
    
    @Override
    public Predicate getCondicao(CriteriaBuilder criteriaBuilder, Root<Principal> root) {

        Path<TipoCampo> expression = root.get(campoFiltro);
        
        // isNull is a Boolean object unboxed here. A null flag throws NullPointerException instead
        // of choosing either branch.
        if(isNull){
            return criteriaBuilder.isNull(expression); 
        }
        return criteriaBuilder.isNotNull(expression); 
        
    }

    public FiltroBaseJPAIsNull(Boolean isNull, SingularAttribute<Principal, TipoCampo> campoFiltro) {
        this.isNull = isNull;
        this.campoFiltro = campoFiltro;
    }

   
   
    
}

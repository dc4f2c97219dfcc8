/*
 * Lists the Brazilian states with their full names, plus NENHUM for no state. getList follows
 * declaration order, which is not alphabetical (GO is last), and getListDisplay returns the names
 * in that same order, index for index.
 */
package utils.comuns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public enum Estado {

    /**
     * NENHUM has ordinal 0; inserting or reordering constants shifts every ordinal and the order
     * of getList.
     */
    NENHUM("Nenhum"),
    AC("Acre"),
    AL("Alagoas"),
    AM("Amazonas"),
    AP("Amapá"),
    BA("Bahia"),
    CE("Ceará"),
    DF("Distrito Federal"),
    ES("Espirito Santo"),
    MA("Maranhão"),
    MG("Minas Gerais"),
    MS("Mato Grosso do Sul"),
    MT("Mato Grosso"),
    PA("Pará"),
    PB("Paraíba"),
    PE("Pernambuco"),
    PI("Piaui"),
    PR("Paraná"),
    RJ("Rio de Janeiro"),
    RN("Rio Grande do Norte"),
    RO("Rondônia"),
    RR("Roraima"),
    RS("Rio Grande do Sul"),
    SC("Santa Catarina"),
    SE("Sergipe"),
    SP("São Paulo"),
    TO("Tocantins"),
    GO("Goiás");

    private String display;

    private Estado(String display) {
        this.setDisplay(display);
    }

    public String toDisplay() {
        return this.display;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * A public setter on an enum constant changes that single shared instance for every caller in
     * the JVM.
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    public static List<Estado> getList() {
        // values() returns a fresh array, and Arrays.asList wraps it in a fixed-size list, so add
        // and remove throw.
        return Arrays.asList(values());
    }

    public static List<String> getListDisplay() {
        List<String> displays = new ArrayList<>();
        for (Estado t : getList()) {
            displays.add(t.getDisplay());
        }
        return displays;
    }

}

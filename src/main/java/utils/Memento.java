/*
 * Takes a snapshot of an object's state for change detection. The constructor walks the class and
 * every superclass and reads, by reflection, each private instance field that is not final. It
 * splits those fields into two maps: plain values stored as they are (a list of plain values as a
 * copy), and references to persistent objects or lists of them reduced to their uuids; a null field
 * declared as either kind goes with the references. Changed treats this snapshot as the baseline
 * and the argument as the current state. Plain values are compared with the argument's snapshot,
 * while references are read live from the argument's object and each referenced object is also
 * asked whether it has changed. Both mementos should be built for the same class, since lookups
 * use this memento's Field keys.
 */
package utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlRootElement;

import utils.persistencia.dao.ObjetoPersistente;
import utils.persistencia.dao.ObjetoPersistenteNovo;

/**
 * Classe genérica para controlar as mudanças de info dos objetos.
 * 
 * @param <T> é o tipo da classe a ser guardada
 */
@XmlRootElement
public class Memento <T> {
   
    /**
     * Holds the object the snapshot was taken from. When this memento is the argument of Changed,
     * its reference fields are read live through this object.
     */
    private T object = null;
    private Class<T> classe = null;
    /**
     * Holds plain field values, including nulls of any field type, keyed by Field. Field equality
     * depends on declaring class, name and type, so keys match across mementos of the same class.
     */
    private Map<Field, Object> values = new HashMap<>();
    /**
     * Holds reference fields reduced to a uuid or to a list of uuids, or null when the field is null.
     */
    private Map<Field, Object> valuesOthers = new HashMap<>();

        /**
         * Construtor da classe. Os parâmetros são obrigatórios para poder obter os valores de todas as variáveis da classe
         * @param object
         * @param classe
         * @throws IllegalArgumentException
         * @throws IllegalAccessException 
         */
        public Memento(T object, Class<T> classe ) throws IllegalArgumentException, IllegalAccessException
	{
		this.object = object;
		this.classe = classe;
                
                //percorre a classe e todas as superclasses
                Class currentSubClass = this.classe;
                // Runs once per class in the hierarchy, so inherited private fields are captured
                // as well.
                do
                {

		for (Field field : currentSubClass.getDeclaredFields())
		{
			// Final and static fields are skipped. Non-private fields are ignored entirely,
			// because the block below runs only for private ones.
			if(Modifier.isFinal(field.getModifiers()))
				continue;
			if(Modifier.isStatic(field.getModifiers()))
				continue;
                        //se for privado guarda o valor no map
			if(Modifier.isPrivate(field.getModifiers()))
			{
                            // Required to read private fields. field.get is called again in each
                            // check below, so every check reads the current value.
                            field.setAccessible(true);
                            //se for objeto persistente, guarda o id
                            if(field.get(object) instanceof ObjetoPersistente || field.get(object) instanceof ObjetoPersistenteNovo || field.get(object) instanceof List || field.get(object) instanceof Memento
                                    || (field.get(object) == null && (ObjetoPersistente.class.isAssignableFrom(field.getType()) || ObjetoPersistenteNovo.class.isAssignableFrom(field.getType()) || List.class.isAssignableFrom(field.getType()))))
                            {
                                // Fields holding a Memento match the outer test but are skipped
                                // here, so they appear in neither map and are never compared.
                                if(!(field.get(object) instanceof Memento))
                                {
                                    if(field.get(object) == null)
                                    {
                                        valuesOthers.put(field, null);
                                    }
                                    else if(field.get(object) instanceof ObjetoPersistente)
                                    {
                                        String uuid = ((ObjetoPersistente)field.get(object)).getUuid();
                                        valuesOthers.put(field, uuid);
                                    }
                                    else if(field.get(object) instanceof ObjetoPersistenteNovo)
                                    {
                                        String uuid = ((ObjetoPersistenteNovo)field.get(object)).getUuid();
                                        valuesOthers.put(field, uuid);
                                    }
                                    else if(field.get(object) instanceof List)
                                    {
                                        // An empty list stores an empty uuid list. A list with an
                                        // element that is neither kind of persistent object is a
                                        // plain value, and a copy of it is kept with those.
                                        List<String> listUuids = new ArrayList<>();
                                        for(Object o : (List)field.get(object))
                                        {
                                            if(!(o instanceof ObjetoPersistente) && !(o instanceof ObjetoPersistenteNovo))
                                            {
                                                listUuids = null;
                                                break;
                                            }
                                            else
                                            {
                                                String uuid = null;
                                                if(o instanceof ObjetoPersistente)
                                                {
                                                    uuid = ((ObjetoPersistente)o).getUuid();
                                                }
                                                else
                                                {
                                                    uuid = ((ObjetoPersistenteNovo)o).getUuid(); 
                                                }
                                                listUuids.add(uuid);
                                            }
                                        }
                                        if(listUuids == null)
                                            values.put(field, new ArrayList<>((List)field.get(object)));
                                        else
                                            valuesOthers.put(field, listUuids);
                                    }
                                }
                            }
                            else
                            {
                                // Keeps the reference returned by field.get. A mutable value later
                                // changed in place is therefore the same object in both snapshots
                                // and compares equal.
                                values.put(field, field.get(object));
                            }
			}
		}
                    // The loop ends after Object, whose superclass is null.
                    currentSubClass = currentSubClass.getSuperclass();
                }
                while (currentSubClass != null);
	}
       
        /**
         * Método que compara o memento atual com o memento enviado.
         * 
         * @param memento {@link Memento}
         * @return {@link Boolean} Sendo true se o objeto enviado possui mudanças e false se não.
         */
        public Boolean Changed(Memento memento)
        {
            //compara os valores simples, ignorando os campos de controle
            for (Map.Entry<Field, Object> entry : values.entrySet()) {
                Field key = entry.getKey();
                // Differences in fields with these names never count as a change, at whatever
                // level of the hierarchy they are declared.
                if(key.getName().equals("updateDate") || key.getName().equals("version") || key.getName().equals("createDate"))
                    continue;
                Object value = entry.getValue();
                // Reads the argument's snapshot, not its live object. A field absent from that map
                // gives null, which counts as a change unless the old value was null too.
                Object newValue = memento.values.get(key);
                if((value == null && newValue != null) || (value != null && newValue == null) || ((value != null && newValue != null) && !value.equals(newValue)))
                {                    
                    //se for bigdecimal faz uma comparação diferente
                    if(value instanceof BigDecimal && newValue instanceof BigDecimal)
                    {
                        // BigDecimal.equals also compares scale, so 1.0 against 1.00 reaches this
                        // point. compareTo ignores scale, so only a numeric difference counts.
                        BigDecimal bValue = (BigDecimal)value;
                        BigDecimal bNewValue = (BigDecimal)newValue;
                        if(bValue.compareTo(bNewValue)!=0)
                        {
                            return Boolean.TRUE;
                        }
                    }
                    else
                    {
                        // Any other mismatch, including null against a value, is a change.
                        return Boolean.TRUE;                        
                    }
                }
            }
            
            for (Map.Entry<Field, Object> entry : valuesOthers.entrySet()) {
                Field key = entry.getKey();
                Object value = entry.getValue();
                // Reference fields are read from the argument's object at this moment, not from
                // its snapshot.
                key.setAccessible(true);
                Object newValue = null;
                try {
                    newValue = key.get(memento.object);
                } catch (IllegalArgumentException | IllegalAccessException ex) {
                    // A failed read is logged and newValue stays null, which counts as a change
                    // when a uuid had been stored.
                    Logger.getLogger(Memento.class.getName()).log(Level.SEVERE, null, ex);
                }
                // A field that was null reports a change whenever it now holds a value.
                if((value == null && newValue != null) || (value != null && newValue == null))                    
                {
                    return Boolean.TRUE;
                }
                else if(value != null && newValue != null)
                {
                    if(newValue instanceof ObjetoPersistente)
                    {
                        String uuid = ((ObjetoPersistente)newValue).getUuid();
                        // A reference counts as changed if it now points to a different uuid or
                        // reports its own change through Changed.
                        Boolean change = ((ObjetoPersistente)newValue).Changed();
                        if(!value.equals(uuid) || change)
                            return Boolean.TRUE;
                    }
                    else if(newValue instanceof ObjetoPersistenteNovo)
                    {
                        String uuid = ((ObjetoPersistenteNovo)newValue).getUuid();
                        Boolean change = ((ObjetoPersistenteNovo)newValue).Changed();
                        if(!value.equals(uuid) || change)
                            return Boolean.TRUE;
                    }
                    else if(newValue instanceof List)
                    {
                        List newList = (List)newValue;
                        if(value == null)
                        {
                            return Boolean.TRUE;
                        }
                        
                        List<String> oldList = (List)value;
                        // A different size means items were added or removed.
                        if(oldList.size() != newList.size())
                        {
                            return Boolean.TRUE;
                        }
                        //TODO ainda não sei se o getUuid nas classes novas irá pegar o valor do uuid atual
                        //ou vai pegar o uuid novo
                        for(int i = 0; i<oldList.size(); i++)
                        {
                            // Compares by position, so order matters: [a, b] against [b, a]
                            // returns true at index 0.
                            String oldUuid = oldList.get(i);
                            String newUuid = null;
                            if(newList.get(i) instanceof ObjetoPersistente)
                            {
                                newUuid = ((ObjetoPersistente)newList.get(i)).getUuid();
                            }
                            else if(newList.get(i) instanceof ObjetoPersistenteNovo)
                            {
                                newUuid = ((ObjetoPersistenteNovo)newList.get(i)).getUuid();
                            }
                            else
                            {
                                //caso chegue aqui significa
                                //que não é uma Lista de ObjetosPersistentes
                                break;
                            }
                            
                            if(!oldUuid.equals(newUuid))
                            {
                                return Boolean.TRUE;
                            }
                        }
                        
                        // Once the ids match, each element is asked for its own change; a
                        // non-persistent element ends the scan without reporting one.
                        for(Object o : newList)
                        {
                            if(o instanceof ObjetoPersistente || o instanceof ObjetoPersistenteNovo)
                            {
                                if(o instanceof ObjetoPersistente)
                                {
                                    ObjetoPersistente op = (ObjetoPersistente)o;
                                    if(op.Changed())
                                    {
                                        return Boolean.TRUE;
                                    }
                                }
                                else if(o instanceof ObjetoPersistenteNovo)
                                {
                                    ObjetoPersistenteNovo op = (ObjetoPersistenteNovo)o;
                                    if(op.Changed())
                                    {
                                        return Boolean.TRUE;
                                    }
                                }
                            }
                            else
                            {
                                //se chegou aqui significa que não é
                                //uma Lista de objetos persistentes
                                break;
                            }
                        }
                    }
                }
            }
            
            // Reached only when no plain value differs and every reference and list matches by
            // uuid with no element reporting a change.
            return Boolean.FALSE;
        }
}

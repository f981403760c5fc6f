package gz.ceilan.cyberhotel.controller;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * Operations a list view calls to create, update, load, delete and find entries. List-only
 * subclasses throw UnsupportedOperationException from the others.
 */
public abstract class ListStrategy {

	/**
	 * Implementacion da estratexia para calquera SaveStrategy utilizado para crear unha instancia.
	 * 
	 * @return SaveStrategy unha estratexia de creacion.
	 */
	public abstract SaveStrategy getCreator();

	/**
	 * Implementacion da estratexia para calquera SaveStrategy utilizado para modificar unha instancia.
	 * 
	 * @return SaveStrategy unha estratexia de actualizacion.
	 */
	public abstract SaveStrategy getUpdater();

	/**
	 * Implementacion da estratexia para cargar unha lista
	 * 
	 * @return Vector o vector cargado
	 */
	public abstract Vector load();

	/**
	 * Implementacion da estratexia para eliminar a instancia con id identToDelete
	 * 
	 * @param identToDelete id a eliminar
	 */
	public abstract void delete(Serializable identToDelete);

	/**
	 * Implementacion da estratexia para buscar a instancia con id idToFind
	 * 
	 * @param idToFind id a buscar  
	 * @return HashMap o controlador rechea a estructura cos datos da instancia
	 */
	public abstract HashMap find(Serializable idToFind);
}

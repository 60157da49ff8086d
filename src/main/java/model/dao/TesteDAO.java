/*
 * Stores and reads back a list of numbers as a single binary column of table Teste, using Java
 * object serialization. create builds a list of thirteen Double values, serializes it to a byte
 * array and inserts it in a manual transaction on the shared connection from the Conexao
 * singleton. restore reads every row of teste, prints the first column as an int, then
 * deserializes the second column back into a list and prints its elements on the same line.
 * restore can only read rows whose second column holds bytes written the way create writes them.
 */
package model.dao;

import db.Conexao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import standard.StandardException;

public class TesteDAO {
	public void create() throws StandardException{
		PreparedStatement stmt = null;
		String sql = "INSERT INTO Teste(num) VALUES (?)";
		try{
				// Auto-commit is switched off on the shared connection so the insert becomes
				// permanent only at the commit below, and the catch block can undo it with
				// rollback.
				Conexao.getInstance().getConexao().setAutoCommit(false);
				
				stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
				ArrayList<Double> arr = new ArrayList<>();
				
				arr.add(new Double(1.1));
				arr.add(new Double(1.2));
				arr.add(new Double(1.3));
				arr.add(new Double(1.4));
				arr.add(new Double(1.5));
				arr.add(new Double(1.6));
				arr.add(new Double(1.7));
				arr.add(new Double(1.8));
				arr.add(new Double(1.9));
				arr.add(new Double(2.0));
				arr.add(new Double(2.1));
				arr.add(new Double(2.2));
				arr.add(new Double(2.3));
				
				// A lista eh serializada e gravada como bytes
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ObjectOutputStream oos = new ObjectOutputStream(baos);
				
				// writeObject serializes the whole ArrayList together with its Double elements,
				// and baos.toByteArray() then yields the complete byte form that goes into the
				// single insert parameter.
				oos.writeObject(arr);

				stmt.setBytes(1, baos.toByteArray());
				stmt.execute();
					
			Conexao.getInstance().getConexao().commit();
		}catch(Exception e){
			e.printStackTrace();
			// If the rollback itself fails, that failure is what gets thrown, and the original
			// error only appears in the stack trace printed above.
			try{
				Conexao.getInstance().getConexao().rollback();
			}catch(Exception e1){
				throw new StandardException("Houve um problema ao inserir o UsuÃ¡rio, e nÃ£o foi possÃ­vel desfazer o processo! ",e1);
			}
			throw new StandardException("Erro ao Inserir o Teste",e);
		}finally{
			try{
				if (stmt != null) stmt.close();
			}catch(Exception e){
				throw new StandardException("Erro ao fechar o Statement Teste",e);
			}
		}
	}
	
	public void restore() throws StandardException{
		PreparedStatement stmt = null;
		ResultSet rst = null;
		
		String sql = "SELECT * FROM teste";
		try{
			stmt = Conexao.getInstance().getConexao().prepareStatement(sql);
			rst = stmt.executeQuery();
			while(rst.next()){
				System.out.print(rst.getInt(1) + " ");

				// The bytes must be a serialized object stream; otherwise the ObjectInputStream
				// constructor or readObject throws and control passes to the catch block.
				byte[] byteDoubleArray = rst.getBytes(2);
				ByteArrayInputStream bais = new ByteArrayInputStream(byteDoubleArray);
				ObjectInputStream ois = new ObjectInputStream(bais);
				
				@SuppressWarnings("unchecked")
				ArrayList<Object> arr = (ArrayList<Object>) ois.readObject();
				
				// Elements are printed through their toString, so their actual type is never
				// checked after the cast.
				for (int i = 0; i < arr.size(); i++) {
					System.out.print(arr.get(i) + " ");
				}
				System.out.println("");
			}
		}catch(Exception e){
			e.printStackTrace();
			try{
				Conexao.getInstance().getConexao().rollback();
			}catch(Exception e1){
				// The query failure is attached as suppressed to the rollback failure so both
				// reach the caller inside one StandardException.
				e1.addSuppressed(e);
				throw new StandardException("Houve um problema ao inserir o UsuÃ¡rio, e nÃ£o foi possÃ­vel desfazer o processo! ",e1);
			}
			throw new StandardException("Erro ao Recuperar o Teste",e);
		}finally{
			try{
				if (stmt != null) stmt.close();
			}catch(Exception e){
				throw new StandardException("Erro ao fechar o Statement Teste",e);
			}
		}
	}
	
	
}

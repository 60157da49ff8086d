/*
 * Builds one text line from a weighing record according to the configuration flags and writes it
 * to a directory whose path is read from the first line of CaminhoDiretórioTXT.txt. gravarArquivo
 * picks the separator, chooses the field set, stores the weighing id in a field and passes the
 * line to tipoGravacaoArquivo. That method either overwrites or appends Peso.txt, or creates one
 * file per id. The id travels through instance state, so calling tipoGravacaoArquivo on its own
 * uses whatever id the last gravarArquivo call stored. I/O errors are printed and swallowed, so
 * callers get no signal of a failed write.
 */
package Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.text.SimpleDateFormat;

import model.pojo.Configuracao;
import model.pojo.Pesagem;

/**
 * Instances carry the separator, the last built line and the id between calls, and nothing resets
 * them.
 */
public class GravaTXT {
	
	/**
	 * Set only when the separator flag is 1 (semicolon) or 0 (space); any other value keeps the
	 * previous call's separator, or null on a fresh instance, which concatenation writes as the
	 * text null.
	 */
	String separador;
	String dadosPesagem;
	/**
	 * Read by the per-file branch of tipoGravacaoArquivo to name pesagem_<id>.txt; set at the
	 * start of every gravarArquivo call.
	 */
	int idPesagem;

	public void gravarArquivo(Pesagem pesagem, Configuracao config, int idPesagem) {

		this.idPesagem = idPesagem;

		if (config.getSeparadorPtoVirgula() == 1)
			separador = ";";
		if (config.getSeparadorPtoVirgula() == 0)
			separador = " ";

	/*
	 * Grava todos os dados da pesagem
	 */
		if (config.getTodosDadosPesagem() == 1) {
			// Full record in a fixed order of eleven fields; it uses getDataHoraPesagem as
			// returned rather than the formatted getDataHora, and it ignores the apenasPeso and
			// inserir flags.
			dadosPesagem = pesagem.getId() + separador + pesagem.getCodigoLote() 
					+ separador + pesagem.getProduto().getCodBarras() 
					+ separador + pesagem.getNomeProduto() 
					+ separador + pesagem.getBruto() 
					+ separador + pesagem.getTaraBalanca() 
					+ separador + pesagem.getLiquido()
					+ separador + pesagem.getNomeCliente()
					+ separador + pesagem.getDataHoraPesagem()
					+ separador + pesagem.getOperador() 
					+ separador + pesagem.getTurno();

			tipoGravacaoArquivo(dadosPesagem, config);
		}
		
	/*
	 * Grava apenas dados de pesagem
	 */
		if (config.getTodosDadosPesagem() == 0) {

			/*********** GRAVARÁ APENAS O CAMPO PESO NO ARQUIVO ********/
			if (config.getApenasPeso() == 1) {
				// The eight blocks cover each 0/1 combination of the lote, product code and date
				// flags exactly once, so at most one write happens per call; a flag with any other
				// value matches no block and nothing is written. Field order is lote, barcode,
				// weight, then date.
				if ((config.getInserirCodigoLote() == 1) && (config.getInserirCodigoProduto() == 1) && (config.getInserirDataHora() == 1)) {
					// Example with separator ";": lote 12, barcode 789 and liquido 5.0 give
					// 12;789;5.0; followed by the date as 14 digits (day, month, year, hour,
					// minute, second) with no separators.
					dadosPesagem = pesagem.getCodigoLote() 
							+ separador + pesagem.getProduto().getCodBarras() 
							+ separador + pesagem.getLiquido()
							+ separador + new SimpleDateFormat("ddMMyyyyHHmmss").format(pesagem.getDataHora());
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 0) && (config.getInserirCodigoProduto() == 0) && (config.getInserirDataHora() == 0)) {
					// Only the net weight, with no separator; getLiquido must return a String for
					// this assignment to compile.
					dadosPesagem = pesagem.getLiquido();
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 1) && (config.getInserirCodigoProduto() == 0) && (config.getInserirDataHora() == 1)) {
					dadosPesagem = pesagem.getCodigoLote() 
							+ separador + pesagem.getLiquido()
							+ separador + new SimpleDateFormat("ddMMyyyyHHmmss").format(pesagem.getDataHora());
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 0) && (config.getInserirCodigoProduto() == 1) && (config.getInserirDataHora() == 1)) {
					dadosPesagem = pesagem.getProduto().getCodBarras() 
							+ separador + pesagem.getLiquido()
							+ separador + new SimpleDateFormat("ddMMyyyyHHmmss").format(pesagem.getDataHora());
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 1) && (config.getInserirCodigoProduto() == 0) && (config.getInserirDataHora() == 0)) {
					dadosPesagem = pesagem.getCodigoLote() 
							+ separador + pesagem.getLiquido();
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 0) && (config.getInserirCodigoProduto() == 1) && (config.getInserirDataHora() == 0)) {
					dadosPesagem = pesagem.getProduto().getCodBarras() 
							+ separador + pesagem.getLiquido();
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 0) && (config.getInserirCodigoProduto() == 0) && (config.getInserirDataHora() == 1)) {
					dadosPesagem = pesagem.getLiquido()
							+ separador + new SimpleDateFormat("ddMMyyyyHHmmss").format(pesagem.getDataHora());
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 1) && (config.getInserirCodigoProduto() == 1) && (config.getInserirDataHora() == 0)) {
					dadosPesagem = pesagem.getCodigoLote() 
							+ separador + pesagem.getProduto().getCodBarras() 
							+ separador + pesagem.getLiquido();
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}
			}

			/*********** GRAVARÁ BRUTO, LIQUIDO E TARA BALANCA NO ARQUIVO ********/
			if (config.getApenasPeso() == 0) {
				// Same eight combinations as the net-only branch, but the weight part becomes
				// bruto, liquido and taraBalanca in that order, placed between the optional codes
				// and the optional date.
				if ((config.getInserirCodigoLote() == 1) && (config.getInserirCodigoProduto() == 1) && (config.getInserirDataHora() == 1)) {
					dadosPesagem = pesagem.getCodigoLote() 
							+ separador + pesagem.getProduto().getCodBarras() 
							+ separador + pesagem.getBruto() 
							+ separador + pesagem.getLiquido()
							+ separador + pesagem.getTaraBalanca()
							+ separador + new SimpleDateFormat("ddMMyyyyHHmmss").format(pesagem.getDataHora());
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 0) && (config.getInserirCodigoProduto() == 0) && (config.getInserirDataHora() == 0)) {
					// Example with separator " ": bruto 10, liquido 8 and tara 2 write 10 8 2.
					dadosPesagem = pesagem.getBruto() 
							+ separador + pesagem.getLiquido()
							+ separador + pesagem.getTaraBalanca();
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 1) && (config.getInserirCodigoProduto() == 0) && (config.getInserirDataHora() == 1)) {
					dadosPesagem = pesagem.getCodigoLote() 
							+ separador + pesagem.getBruto() 
							+ separador + pesagem.getLiquido()
							+ separador + pesagem.getTaraBalanca()
							+ separador + new SimpleDateFormat("ddMMyyyyHHmmss").format(pesagem.getDataHora());
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 0) && (config.getInserirCodigoProduto() == 1) && (config.getInserirDataHora() == 1)) {
					dadosPesagem = pesagem.getProduto().getCodBarras() 
							+ separador + pesagem.getBruto()
							+ separador + pesagem.getLiquido() 
							+ separador + pesagem.getTaraBalanca()
							+ separador + new SimpleDateFormat("ddMMyyyyHHmmss").format(pesagem.getDataHora());
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 1) && (config.getInserirCodigoProduto() == 0) && (config.getInserirDataHora() == 0)) {
					dadosPesagem = pesagem.getCodigoLote() 
							+ separador + pesagem.getBruto() 
							+ separador + pesagem.getLiquido()
							+ separador + pesagem.getTaraBalanca();
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 0) && (config.getInserirCodigoProduto() == 1) && (config.getInserirDataHora() == 0)) {
					dadosPesagem = pesagem.getProduto().getCodBarras() 
							+ separador + pesagem.getBruto() 
							+ separador + pesagem.getLiquido()
							+ separador + pesagem.getTaraBalanca();
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 0) && (config.getInserirCodigoProduto() == 0) && (config.getInserirDataHora() == 1)) {
					dadosPesagem = pesagem.getBruto() 
							+ separador + pesagem.getLiquido() 
							+ separador + pesagem.getTaraBalanca()
							+ separador + new SimpleDateFormat("ddMMyyyyHHmmss").format(pesagem.getDataHora());
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}

				if ((config.getInserirCodigoLote() == 1) && (config.getInserirCodigoProduto() == 1) && (config.getInserirDataHora() == 0)) {
					dadosPesagem = pesagem.getCodigoLote() 
							+ separador + pesagem.getProduto().getCodBarras() 
							+ separador + pesagem.getBruto() 
							+ separador + pesagem.getLiquido()
							+ separador + pesagem.getTaraBalanca();
					
					tipoGravacaoArquivo(dadosPesagem, config);
				}
			}
		}
	}

	/**
	 * Chooses single-file or per-weighing output from dadosArquivoUnico; a value other than 0 or 1
	 * writes nothing. Both branches reopen the path file and use only its first line as the target
	 * directory.
	 */
	public void tipoGravacaoArquivo(String arquivoMontado, Configuracao config) {
		// Gravação em um único arquivo TXT
		if (config.getDadosArquivoUnico() == 1) {
			// The relative name resolves against the process working directory; a missing file, or
			// an empty one where readLine returns null and toString throws, ends in the catch
			// below.
			try (FileReader lerArquivo = new FileReader("CaminhoDiretórioTXT.txt");
					BufferedReader lerArq = new BufferedReader(lerArquivo)) {

		/*************************************************************************************************************
		* Com o método substituir, mantêm os dados da última pesagem no arquivo single. 
		* Estando em false, não substitui os dados da pesagem anterior, acrescentando
		* a nova pesagem ao final do arquivo 
		**************************************************************************************************************/

				// Substituir=true
				if (config.getDadosUltimaPesagem() == 1) {
					// false truncates Peso.txt, so after each call it holds only this line, with
					// no trailing newline.
					FileWriter escreverArquivo = new FileWriter(lerArq.readLine().toString() + File.separator + "Peso.txt", false);
					BufferedWriter escreverArq = new BufferedWriter(escreverArquivo);

					escreverArq.write(arquivoMontado);

					lerArq.close();
					// Closing the BufferedWriter flushes its buffer and closes the FileWriter; the
					// text reaches the file here.
					escreverArq.close();
				}

				// Substituir=false
				if (config.getDadosUltimaPesagem() == 0) {
					// true appends, and the newLine below keeps successive weighings on separate
					// lines using the platform line separator.
					FileWriter escreverArquivo = new FileWriter(lerArq.readLine().toString() + File.separator + "Peso.txt", true);
					BufferedWriter escreverArq = new BufferedWriter(escreverArquivo);

					escreverArq.write(arquivoMontado);
					escreverArq.newLine();

					lerArq.close();
					escreverArq.close();
				}

			} catch (Exception e) {
				// The failure is only printed; the caller continues and returns normally.
				e.printStackTrace();
			}
		}

		// Gravação em vários arquivos TXT
		if (config.getDadosArquivoUnico() == 0) {
			// One file per weighing named pesagem_<idPesagem>.txt; the default FileWriter mode
			// overwrites, so id 42 always rewrites pesagem_42.txt with the latest line.
			try (FileReader lerArquivo = new FileReader("CaminhoDiretórioTXT.txt");
					BufferedReader lerArq = new BufferedReader(lerArquivo)) {

	/*************************************************************************************************************
	* Ao passar a referência do id de pesagem, toda pesagem criará um novo arquivo com seu id.
	*************************************************************************************************************/
				FileWriter escreverArquivo = new FileWriter(lerArq.readLine().toString() + File.separator + "pesagem_" + this.idPesagem + ".txt");
				BufferedWriter escreverArq = new BufferedWriter(escreverArquivo);

				escreverArq.write(arquivoMontado);

				lerArq.close();
				escreverArq.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}

/*
 * One exchange passed between players as a Jogada of the network library: attack move, defense
 * move and the attacking fighter. The no-argument constructor leaves both moves at 0 and the
 * attacker null.
 */
package jogo.modelo;

import br.ufsc.inf.leobr.cliente.Jogada;

public class Lance implements Jogada{
	private int ataque;
	/**
	 * 0 means no defense chosen; selecionarAtaque sends each attack with it reset to 0.
	 */
	private int defesa;
	private Lutador jogadorAtacante;
	
	public Lance(){
		this.ataque=0;
		this.defesa=0;
		this.jogadorAtacante=null;
	}
	public Lance(int ataque,int defesa,Lutador jogadorAtacante){
		this.ataque=ataque;
		this.defesa=defesa;
		this.jogadorAtacante=jogadorAtacante;
	}

	public int getAtaque() {
		return ataque;
	}

	public void setAtaque(int ataque) {
		this.ataque = ataque;
	}

	public int getDefesa() {
		return defesa;
	}

	public void setDefesa(int defesa) {
		this.defesa = defesa;
	}

	public Lutador getJogadorAtacante() {
		return jogadorAtacante;
	}

	public void setJogadorAtacante(Lutador jogadorAtacante) {
		this.jogadorAtacante = jogadorAtacante;
	}
	
	
	@Override
	public String toString() {
		return "Lance{" + "ataque=" + ataque + ", defesa=" + defesa + ", jogadorAtacante=" + jogadorAtacante.getNome() + '}';
	}
	
}

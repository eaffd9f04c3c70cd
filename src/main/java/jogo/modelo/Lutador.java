/*
 * A fighter with a name, a guard value and hit points (pdv) that start at 200. Equality and hash
 * use only name and guard, so two instances with the same name and guard match even when their
 * points differ; Ringue relies on this to tell which of its fighters an incoming attacker is.
 */
package jogo.modelo;

import java.io.Serializable;
import java.util.Objects;

public class Lutador implements Serializable{
    private String nome;
    private int guarda;
    /**
     * Ringue subtracts damage here, and the value can go below zero.
     */
    private int pdv=200;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getGuarda() {
        return guarda;
    }

    public void setGuarda(int guarda) {
        this.guarda = guarda;
    }

    public int getPdv() {
        return pdv;
    }

    public void setPdv(int pdv) {
        this.pdv = pdv;
    }

    @Override
    public int hashCode() {
        int hash = 7;
        hash = 47 * hash + Objects.hashCode(this.nome);
        hash = 47 * hash + this.guarda;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Lutador other = (Lutador) obj;
        if (!Objects.equals(this.nome, other.nome)) {
            return false;
        }
        if (this.guarda != other.guarda) {
            return false;
        }
        return true;
    }
    
    
}

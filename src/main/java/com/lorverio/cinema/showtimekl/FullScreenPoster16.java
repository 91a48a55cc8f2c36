/*
 * Full-screen poster activity that passes its own poster URL to FullScreenPoster.
 */
package com.lorverio.cinema.showtimekl;

public class FullScreenPoster16 extends FullScreenPoster {
	public FullScreenPoster16() {
		super("https://posters.example/movie_sixteen.jpg");
	}
}
